// Stand-in for the support library's Toolbar: the platform Toolbar.
package android.support.v7.widget;

import android.content.Context;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }
}
