// Stand-in for Play services' GoogleMap: keeps markers, camera, listeners and settings; draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition camera);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public final List<Marker> markers = new ArrayList<Marker>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    public OnCameraChangeListener cameraListener;
    /**
     * The click listeners are only stored and are never called here; the real map calls them on
     * taps.
     */
    public OnMarkerClickListener markerListener;
    public OnMapClickListener clickListener;
    public UiSettings uiSettings = new UiSettings();
    public boolean traffic;
    public boolean myLocation;
    public int mapType = 1;

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
        }
    }

    public void clear() {
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * This only stores the flag; the real map throws SecurityException when location permission is
     * not granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocation = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }
}
