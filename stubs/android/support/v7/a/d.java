// Stand-in for the support library's obfuscated drawer toggle d: opens and closes the drawer from the home button.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

public class d implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout layout;
    private final int openDesc;
    private final int closeDesc;

    public d(Activity activity, DrawerLayout layout, int openDesc, int closeDesc) {
        this.activity = activity;
        this.layout = layout;
        this.openDesc = openDesc;
        this.closeDesc = closeDesc;
    }

    // Drawer opened.
    @Override
    public void a(View drawerView) {
        a();
    }

    // Drawer closed.
    @Override
    public void b(View drawerView) {
        a();
    }

    public void a(Configuration newConfig) {
        a();
    }

    public boolean a(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        View drawer = layout.getDrawer();
        if (drawer != null) {
            if (layout.isDrawerOpen(drawer)) {
                layout.i(drawer);
            } else {
                layout.openDrawer(drawer);
            }
        }
        return true;
    }

    // Syncs the home button's description with the drawer state.
    public void a() {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            View drawer = layout.getDrawer();
            boolean open = drawer != null && layout.isDrawerOpen(drawer);
            bar.setHomeActionContentDescription(open ? closeDesc : openDesc);
        }
    }
}
