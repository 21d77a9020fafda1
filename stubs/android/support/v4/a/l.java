// Stand-in for the support library's obfuscated loader l: only keeps its context.
package android.support.v4.a;

import android.content.Context;

public class l {
    public final Context context;

    public l(Context context) {
        this.context = context;
    }
}
