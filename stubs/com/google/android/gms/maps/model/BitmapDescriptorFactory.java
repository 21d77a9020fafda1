// Stand-in for Play services' BitmapDescriptorFactory: a default marker tinted by hue.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
