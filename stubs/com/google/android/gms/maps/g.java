// Stand-in for Play services' obfuscated camera change listener g.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface g {
    void a(CameraPosition camera);
}
