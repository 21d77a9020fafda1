// Stand-in for Play services' obfuscated placed marker d.
package com.google.android.gms.maps.model;

public class d {
    public final MarkerOptions options;

    public d(MarkerOptions options) {
        this.options = options;
    }

    // The snippet.
    public String a() {
        return options.snippet;
    }
}
