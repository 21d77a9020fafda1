// Stand-in for Play services' UiSettings: six on/off switches.
package com.google.android.gms.maps;

public class UiSettings {
    /**
     * This only records each switch; nothing on a map changes.
     */
    public final boolean[] enabled = new boolean[6];

    public void a(boolean on) {
        enabled[0] = on;
    }

    public void b(boolean on) {
        enabled[1] = on;
    }

    public void c(boolean on) {
        enabled[2] = on;
    }

    public void d(boolean on) {
        enabled[3] = on;
    }

    public void e(boolean on) {
        enabled[4] = on;
    }

    public void f(boolean on) {
        enabled[5] = on;
    }
}
