// Stand-in for Play services' MarkerOptions: the fields of a marker to place.
package com.google.android.gms.maps.model;

/**
 * Exposes its fields publicly, where Play services offers getters instead.
 */
public class MarkerOptions {
    public String title;
    public String snippet;
    public BitmapDescriptor icon;
    public LatLng position;
    public float alpha = 1;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }
}
