// Stand-in for Play services' SignInHubActivity: holds the sign-in result and starts the identity provider.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

public class SignInHubActivity extends FragmentActivity {
    // Result code and data handed back when the activity finishes.
    public int q;
    public Intent r;

    // Ends the sign-in with the given status.
    public void b(int status) {
        q = status;
        setResult(status);
        finish();
    }

    public static void access$200(SignInHubActivity hub, Intent intent) {
        hub.startActivityForResult(intent, 40962);
    }
}
