/*
 * A drawer toggle that lets the base class handle each open or close, then calls
 * invalidateOptionsMenu on the main activity so its options menu is rebuilt for the new drawer
 * state.
 */
package app.quatedor;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    /**
     * The base constructor gets the plain Activity, while the MainActivity field is the one whose
     * menu gets invalidated.
     */
    MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = mainActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        this.activity.invalidateOptionsMenu();
    }
}
