// Stand-in for the support library's obfuscated context helper c: forwards to the platform Context.
package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class c {
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int b(Context context, int id) {
        return context.getColor(id);
    }

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
