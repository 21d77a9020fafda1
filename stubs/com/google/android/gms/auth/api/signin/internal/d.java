// Stand-in for Play services' sign-in loader d: a loader that keeps the API clients.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.support.v4.content.Loader;

import java.util.Set;

public class d extends Loader<Void> {
    public final Set clients;

    public d(Context context, Set clients) {
        super(context);
        this.clients = clients;
    }
}
