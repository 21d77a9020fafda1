/*
 * Loader callbacks for SignInHubActivity. The loader created is a d built from the activity and
 * n.a(). When it finishes, the activity sets its result from q and r and closes.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

class b implements LoaderManager.LoaderCallbacks<Void> {
    final SignInHubActivity a;

    b(SignInHubActivity activity) {
        this.a = activity;
    }

    public Loader<Void> onCreateLoader(int i, Bundle bundle) {
        return new d(
                this.a,
                com.google.android.gms.common.api.n.a()
        );
    }

    public void onLoaderReset(Loader<Void> loader) {
    }

    public void onLoadFinished(Loader<Void> loader, Void result) {
        this.a.setResult(this.a.q, this.a.r);
        this.a.finish();
    }

}
