// Stand-in for Play services' obfuscated banner ad view h: an empty view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class h extends View {
    private String adUnitId;
    private g adSize;

    public h(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    // Load: nothing is shown.
    public void a(f request) {
    }

    // Resume.
    public void a() {
    }

    // Pause.
    public void b() {
    }

    // Destroy.
    public void c() {
    }
}
