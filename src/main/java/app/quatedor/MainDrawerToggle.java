package app.quatedor;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Both overridden callbacks keep the superclass behaviour first, then call invalidateOptionsMenu
 * so the activity rebuilds its options menu.
 */
class MainDrawerToggle extends android.support.v7.a.d {
    final MainActivity activity;

    MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = mainActivity;
    }

    @Override
    public void a(View drawerView) {
        super.a(drawerView);
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void b(View drawerView) {
        super.b(drawerView);
        this.activity.invalidateOptionsMenu();
    }
}
