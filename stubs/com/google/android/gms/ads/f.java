// Stand-in for Play services' obfuscated ad request builder f.
package com.google.android.gms.ads;

public class f {
    // Builds the request.
    public f a() {
        return this;
    }
}
