// Stand-in for Play services' obfuscated map c: keeps markers, camera, listeners and settings; draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.d;

import java.util.ArrayList;
import java.util.List;

public class c {
    public final List<d> markers = new ArrayList<d>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    public g cameraListener;
    public h markerListener;
    public i clickListener;
    public o uiSettings = new o();
    public boolean traffic;
    public boolean myLocation;
    public int mapType = 1;

    public CameraPosition a() {
        return camera;
    }

    public void a(b update) {
        camera = update.a;
        if (cameraListener != null) {
            cameraListener.a(camera);
        }
    }

    // Clears the markers.
    public void b() {
        markers.clear();
    }

    public d a(MarkerOptions options) {
        d marker = new d(options);
        markers.add(marker);
        return marker;
    }

    // My location layer.
    public void b(boolean enabled) {
        myLocation = enabled;
    }

    public o c() {
        return uiSettings;
    }

    // Traffic layer.
    public void a(boolean enabled) {
        traffic = enabled;
    }

    public void a(int type) {
        mapType = type;
    }

    public void a(g listener) {
        cameraListener = listener;
    }

    public void a(h listener) {
        markerListener = listener;
    }

    public void a(i listener) {
        clickListener = listener;
    }
}
