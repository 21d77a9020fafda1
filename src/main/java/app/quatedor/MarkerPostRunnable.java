/*
 * Adds one marker per city on the UI thread. It takes names and coordinates from the activity's
 * lists and uses the count from the loading task as the loop bound.
 */
package app.quatedor;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class MarkerPostRunnable implements Runnable {
    final MarkerLoadTask task;
    final int count;
    final GoogleMap map;

    MarkerPostRunnable(MarkerLoadTask markerLoadTask, int count, GoogleMap googleMap) {
        this.task = markerLoadTask;
        this.count = count;
        this.map = googleMap;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.count; i++) {
            // The list elements are cast to Double and String. The activity's latitude, longitude
            // and lastPosition are overwritten on each pass, so after the loop they hold the last
            // city's values.
            this.task.activity.latitude = (Double) this.task.activity.cityLats.get(i);
            this.task.activity.longitude = (Double) this.task.activity.cityLons.get(i);
            this.task.activity.lastPosition = new LatLng(this.task.activity.latitude, this.task.activity.longitude);
            // The snippet is "lat;lon", so 45.07 and 7.68 give "45.07;7.68". Hue 210 sets the
            // marker colour and alpha 0.45 makes it semi-transparent.
            this.map.addMarker(new MarkerOptions().title((String) this.task.activity.cityNames.get(i)).snippet(this.task.activity.latitude + ";" + this.task.activity.longitude).icon(BitmapDescriptorFactory.defaultMarker(210.0f)).position(this.task.activity.lastPosition).alpha(0.45f));
        }
    }
}
