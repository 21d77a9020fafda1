/*
 * Handles an Intent delivered through vo for a SignInHubActivity. A non-null intent is forwarded
 * to the activity, and a null one is logged as a failed sign-in.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.b.vo;

class a
        implements
        vo {
    final SignInHubActivity b;
    final String a;

    a(SignInHubActivity activity, String s) {
        this.b = activity;
        this.a = s;
    }

    public void a(Intent intent) {
        if (intent != null) {
            // The scopes extra is added only when the stored string is non-empty.
            if (!TextUtils.isEmpty(this.a)) {
                intent.putExtra("scopes", this.a);
            }
            SignInHubActivity.access$200(this.b, intent);
            return;
        }
        Log.w("AuthSignInClient", "Idp signin failed!");
        this.b.b(4);
    }
}
