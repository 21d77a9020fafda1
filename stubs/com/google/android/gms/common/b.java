// Stand-in for Play services' obfuscated availability checker b: always reports the services as available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    // Availability code: 0 means available.
    public int a(Context context) {
        return 0;
    }

    public boolean a(Activity activity, int errorCode, int requestCode) {
        new AlertDialog.Builder(activity)
                .setMessage("Google Play services are unavailable (code " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
