// Stand-in for Play services' GoogleApiAvailability: always reports the services as available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    // Availability code: 0 means available.
    public int isGooglePlayServicesAvailable(Context context) {
        // The value is fixed at 0 whatever the device; the real method checks the installed Play
        // services.
        return 0;
    }

    public boolean showErrorDialogFragment(Activity activity, int errorCode, int requestCode) {
        new AlertDialog.Builder(activity)
                .setMessage("Google Play services are unavailable (code " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
