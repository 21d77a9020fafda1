/*
 * Tests the map launcher. launch seeds a saved camera position, builds MainActivity, waits for its
 * background loads with Start.settle, and returns the GoogleMap held by the MapFragment. The tests
 * then inspect its markers, camera, marker listener and my-location flag. Taps on markers and
 * drawer rows are checked through the next started activity. A database made unopenable by
 * WebCamActivityTest.breakDatabase must leave the map with no markers and the loading dialog
 * closed.
 */
package app.quatedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cls.menu.MenuItem2;
import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * lat, lon and zoom are stored as strings before the activity is built, so the camera starts
     * at 44.0, 11.0 with zoom 7.0.
     */
    private GoogleMap launch() throws Exception {
        AppUtils.setStringPref(ctx, "lat", "44.0");
        AppUtils.setStringPref(ctx, "lon", "11.0");
        AppUtils.setStringPref(ctx, "zoom", "7.0");
        // settle must run before the map is read, or the markers loaded in the background would
        // not be placed yet.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Start.settle();
        return ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).map;
    }

    /**
     * Each call takes one intent off the queue of started activities and returns its class name.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // Launch shows the drawer items, one marker per city, camera at the saved position.
    @Test
    public void launchShowsDrawerMarkersAndSavedCamera() throws Exception {
        GoogleMap map = launch();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        int[] titles = {R.string.setting_menu, R.string.search, R.string.add_webcam, R.string.about_menu};
        assertEquals(4, drawer.getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(ctx.getString(titles[i]), ((MenuItem2) drawer.getItemAtPosition(i)).title);
        }
        // Eight markers, one per city, with Roma first; each snippet holds the position as
        // "lat;lon".
        assertEquals(8, map.markers.size());
        assertEquals("Roma", map.markers.get(0).options.title);
        assertEquals("41.9028;12.4964", map.markers.get(0).getSnippet());
        assertEquals(44.0, map.camera.target.latitude, 0);
        assertEquals(11.0, map.camera.target.longitude, 0);
        assertEquals(7.0f, map.camera.zoom, 0);
    }

    // Tapping a marker saves its position and opens its webcam screen.
    @Test
    public void markerTapSavesPositionAndOpensWebcam() throws Exception {
        GoogleMap map = launch();
        // Marker 1 sits at 45.4642;9.1919, and onMarkerClick must return true to report the tap as
        // handled.
        assertTrue(map.markerListener.onMarkerClick(map.markers.get(1)));
        assertEquals("45.4642", AppUtils.getStringPref(ctx, "lat", null));
        assertEquals("9.1919", AppUtils.getStringPref(ctx, "lon", null));
        // The zoom is saved as "7.0", the camera's current zoom written as a string.
        assertEquals("7.0", AppUtils.getStringPref(ctx, "zoom", null));
        assertEquals(WebCamActivity.class.getName(), started());
    }

    // Each drawer row opens its screen and closes the drawer; home toggles the drawer.
    @Test
    public void drawerRowsOpenScreensAndHomeTogglesDrawer() throws Exception {
        launch();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        Class<?>[] screens = {SettingsActivity.class, SearchActivity.class, AddWebcam.class, AboutActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The drawer starts hidden, so home shows it first; after the row click it is GONE
            // again, and each pass begins from the same state.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertEquals(View.VISIBLE, drawer.getVisibility());
            drawer.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), started());
            assertEquals(View.GONE, drawer.getVisibility());
        }
        // Two more home clicks show that home alternates between showing and hiding the drawer.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(View.GONE, drawer.getVisibility());
    }

    // My position shows only once a location permission is granted, as when the user allows it.
    @Test
    public void myPositionNeedsLocationPermission() throws Exception {
        GoogleMap map = launch();
        assertFalse(map.myLocation);
        // Pausing and resuming the activity, as when coming back from the permission prompt, lets
        // it see the new grant and turn my-location on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller.pause().resume();
        assertTrue(map.myLocation);
    }

    // A database that can't be opened places no marker and takes the loading dialog down.
    @Test
    public void unopenableDatabasePlacesNoMarker() throws Exception {
        // The database is broken before launch, so the activity's first load already meets the
        // unopenable file.
        WebCamActivityTest.breakDatabase();
        GoogleMap map = launch();
        assertEquals(0, map.markers.size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
