// Stand-in for Play services' obfuscated ad size g.
package com.google.android.gms.ads;

public class g {
    // The standard banner.
    public static final g a = new g(320, 50);

    public final int width;
    public final int height;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
