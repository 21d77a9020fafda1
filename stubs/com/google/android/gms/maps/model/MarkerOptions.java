// Stand-in for Play services' MarkerOptions: the fields of a marker to place.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    public String title;
    public String snippet;
    public b icon;
    public LatLng position;
    public float alpha = 1;

    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions b(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions a(b icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions a(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions a(float alpha) {
        this.alpha = alpha;
        return this;
    }
}
