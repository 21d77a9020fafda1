// Stand-in for Play services' obfuscated map ready callback n.
package com.google.android.gms.maps;

public interface n {
    void a(c map);
}
