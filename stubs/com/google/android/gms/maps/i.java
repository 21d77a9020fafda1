// Stand-in for Play services' obfuscated map click listener i.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface i {
    void a(LatLng point);
}
