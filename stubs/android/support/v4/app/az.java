// Stand-in for the support library's obfuscated up-navigation helper az: goes to the manifest's parent.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class az {
    public static void a(Activity activity) {
        Intent up = activity.getParentActivityIntent();
        if (up != null) {
            up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(up);
        }
        activity.finish();
    }
}
