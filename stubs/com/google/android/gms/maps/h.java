// Stand-in for Play services' obfuscated marker click listener h.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.d;

public interface h {
    boolean a(d marker);
}
