// Stand-in for the support library's ActionBarDrawerToggle: opens and closes the drawer from the home button.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout layout;
    private final int openDesc;
    private final int closeDesc;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout layout, int openDesc, int closeDesc) {
        this.activity = activity;
        this.layout = layout;
        this.openDesc = openDesc;
        this.closeDesc = closeDesc;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncState();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    /**
     * This toggles and returns true on any home click, even with no drawer; the support library
     * does so only while its drawer indicator is enabled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        View drawer = layout.getDrawer();
        if (drawer != null) {
            if (layout.isDrawerOpen(drawer)) {
                layout.closeDrawer(drawer);
            } else {
                layout.openDrawer(drawer);
            }
        }
        return true;
    }

    // Syncs the home button's description with the drawer state.
    public void syncState() {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            View drawer = layout.getDrawer();
            boolean open = drawer != null && layout.isDrawerOpen(drawer);
            bar.setHomeActionContentDescription(open ? closeDesc : openDesc);
        }
    }
}
