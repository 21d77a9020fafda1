// Stand-in for Play services' obfuscated camera update b: moves the camera to a position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class b {
    public final CameraPosition a;

    private b(CameraPosition position) {
        this.a = position;
    }

    public static b a(CameraPosition position) {
        return new b(position);
    }
}
