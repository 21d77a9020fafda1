// Stand-in for Play services' obfuscated marker icon b: a default marker tinted by hue.
package com.google.android.gms.maps.model;

public class b {
    public final float hue;

    private b(float hue) {
        this.hue = hue;
    }

    public static b a(float hue) {
        return new b(hue);
    }
}
