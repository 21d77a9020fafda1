// Stand-in for Play services' obfuscated maps initialiser m: nothing to set up.
package com.google.android.gms.maps;

import android.content.Context;

public class m {
    public static int a(Context context) {
        return 0;
    }
}
