package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.support.v4.app.aw;

class b implements aw {
    final SignInHubActivity a;

    b(SignInHubActivity activity) {
        this.a = activity;
    }

    /**
     * Id and bundle are ignored; the same kind of loader is always built.
     */
    public android.support.v4.a.l a(int i, Bundle bundle) {
        return new d(
                this.a,
                com.google.android.gms.common.api.n.a()
        );
    }

    public void a(android.support.v4.a.l loader) {
    }

    public void a(android.support.v4.a.l loader, Object result) {
        a(loader, (Void) result);
    }

    /**
     * When loading ends, the activity finishes with the result held in q and r.
     */
    public void a(android.support.v4.a.l loader, Void result) {
        this.a.setResult(this.a.q, this.a.r);
        this.a.finish();
    }

}
