// Stand-in for Play services' analytics Tracker: sends nothing, logs each hit.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";
    private String screenName;

    // Sets the screen name for later hits.
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    // Sends a hit.
    public void send(Map hit) {
        Log.i(TAG, "screen=" + screenName + " hit=" + hit);
    }
}
