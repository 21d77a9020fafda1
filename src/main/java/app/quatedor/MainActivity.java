package app.quatedor;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import cls.db.WebCamDatabase;
import cls.menu.MenuAdapter;
import cls.menu.MenuItem2;
import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

/**
 * MainActivity that initializes an instance of GoogleMap, initializes every component of GUI
 * and handles click Menu and Map events
 */
public class MainActivity extends Activity
        implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener, OnMapReadyCallback {
    /**
     * The application context, statically shared
     */
    static Context appContext = null;
    /**
     * Intent used to start other activities
     */
    private static Intent intent;
    // Screen name sent to analytics.
    final String screenName = MainActivity.class.getName();
    double latitude, longitude;
    LatLng lastPosition;
    ArrayList cityNames, cityLats, cityLons;
    /**
     * GUI main map elements
     */
    private GoogleMap map = null;
    /**
     * Created when the map is ready. Its progressDialog is dismissed and nulled in both onPause
     * and onDestroy.
     */
    private MarkerLoadTask loadingTask = null;
    private DrawerLayout mapDrawerLayout;
    private ListView mapDrawerList;
    /**
     * Object linked to side drawer navigator
     */
    private ActionBarDrawerToggle mapDrawerToggle;
    Handler handler;

    WebCamDatabase database = null;

    /**
     * Values are saved as Double/Float toString text, e.g. "45.5". restoreMapState parses them
     * back with parseDouble and parseFloat, so both sides must stay in this format.
     */
    @Override
    public void onCameraChange(CameraPosition camera) {
        //Saving camera position after a camera change on the map
        AppUtils.setStringPref(appContext, "lat", camera.target.latitude + "");
        AppUtils.setStringPref(appContext, "lon", camera.target.longitude + "");
        AppUtils.setStringPref(appContext, "zoom", camera.zoom + "");
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Marker data is expected as "lat;lon"; only the first two tokens are used. They are
        // stored unparsed, so a non-numeric token makes restoreMapState throw
        // NumberFormatException later.
        String info = marker.getSnippet();
        if (info != null) {
            if (info.contains(";")) {
                String[] tokens = info.split(";");
                AppUtils.setStringPref(appContext, "lat", tokens[0]);
                AppUtils.setStringPref(appContext, "lon", tokens[1]);
                // The marker carries no zoom, so the current camera zoom is kept.
                AppUtils.setStringPref(appContext, "zoom", map.getCameraPosition().zoom + "");
                // Add flags to the intent to clean the intentStack
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(appContext, WebCamActivity.class);
                startActivity(intent);
            }
        }
        return true; // Do not center markers
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Clicks on the map are ignored
    }

    /**
     * Saved before another activity starts; onResume restores from these values.
     */
    void onDrawerItemSelected(int i) {
        //Saves camera position before onPause will be called
        CameraPosition camera = map.getCameraPosition();
        AppUtils.setStringPref(appContext, "lat", camera.target.latitude + "");
        AppUtils.setStringPref(appContext, "lon", camera.target.longitude + "");
        AppUtils.setStringPref(appContext, "zoom", camera.zoom + "");
        intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Getting the name of the selected Item
        MenuItem2 item = (MenuItem2) mapDrawerList.getItemAtPosition(i);
        String name = item.title;
        // Routing compares the item title with string resources, ignoring case. Changing a menu
        // title or string changes which branch runs, and a title matching no branch starts
        // nothing.
        if (name.equalsIgnoreCase(getString(R.string.app_about))) {
            intent.setClass(appContext, AboutActivity.class);
            startActivity(intent);
        } else if (name.equalsIgnoreCase(getString(R.string.search))) {
            intent.setClass(appContext, SearchActivity.class);
            startActivity(intent);
        } else if (name.equalsIgnoreCase(getString(R.string.rate_my_app))) {
            openMarketPage();
        } else if (name.equalsIgnoreCase(getString(R.string.setting_menu))) {
            intent.setClass(appContext, SettingsActivity.class);
            startActivity(intent);
        } else if (name.equalsIgnoreCase(getString(R.string.add_webcam))) {
            intent.setClass(appContext, AddWebcam.class);
            startActivity(intent);
        }
        // Unchecked so the row does not stay highlighted when the drawer is reopened.
        mapDrawerList.setItemChecked(i, false);
        mapDrawerLayout.closeDrawer(mapDrawerList);
    }

    /**
     * Restores previous map saved state.
     * PLEASE NOTE: THIS METHOD IS SENSITIVE TO MAP LATITUDE, LONGITUDE AND ZOOM VARIABLES TYPECAST
     */
    public void restoreMapState() {
        if (map != null) {
            // Getting previous saved values
            double lat = Double.parseDouble(AppUtils.getStringPref(appContext, "lat", "42"));
            double lon = Double.parseDouble(AppUtils.getStringPref(appContext, "lon", "13"));
            float zoom = Float.parseFloat(AppUtils.getStringPref(appContext, "zoom", "5"));
            CameraPosition camera = new CameraPosition.Builder().target(new LatLng(lat, lon))
                    .zoom(zoom).build();
            map.moveCamera(CameraUpdateFactory
                    .newCameraPosition(camera));
            // Checking runtime permission
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
                ActivityCompat.requestPermissions(MainActivity.this,
                        permissions,
                        67889);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        boolean keyMyPosition = AppUtils.getBoolPref(appContext, "keyMyPosition", true);
                        map.setMyLocationEnabled(keyMyPosition);
                    }
                }
            } else {
                boolean keyMyPosition = AppUtils.getBoolPref(appContext, "keyMyPosition", true);
                map.setMyLocationEnabled(keyMyPosition);
            }
        }
    }

    /**
     * Initializes main activity GUI components and add proper handlers
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Map-ready callback. Until it runs, map is null and restoreMapState does nothing.
        map = googleMap;
        // Removes all previous marker at start
        map.clear();
        // Loading markers and load position on GoogleMaps
        loadingTask = new MarkerLoadTask(MainActivity.this);
        // Marker loading starts before the saved camera is applied.
        loadingTask.execute(map);
        restoreMapState();
        UiSettings uis = map.getUiSettings();
        // Add some options to GoogleMaps view
        uis.b(true);
        uis.d(true);
        uis.c(true);
        uis.e(true);
        uis.f(true);
        uis.a(false);
        boolean showTraffic = AppUtils.getBoolPref(appContext, "keyTraffic", true);
        // Traffic shown as set in preferences
        map.setTrafficEnabled(showTraffic);
        // Add handler
        map.setOnMapClickListener(this);
        // Map type set as in preferences
        int mapType = AppUtils.getIntPref(appContext, "MAP_TYPE", 1);
        map.setMapType(mapType);
        // Sets handlers
        map.setOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);

        // Sends screen to the GA
        AppUtils.trackScreen(getApplication(), screenName);
        // Add flag to keep screen on if checked in settings
        AppUtils.keepScreenOn(appContext, getWindow());
    }

    /**
     * Initializes the navigation Drawer GUI component and related handlers
     */
    public void setupDrawer() {
        // Setting navigation Drawer component
        mapDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Generates items for the side Menu
        mapDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Menu items
        final MenuItem2[] items = new MenuItem2[]{
                new MenuItem2(R.drawable.ic_action_settings,
                        getString(R.string.setting_menu)),
                new MenuItem2(R.drawable.ic_action_search,
                        getString(R.string.search)),
                new MenuItem2(R.drawable.ic_action_add_to_queue,
                        getString(R.string.add_webcam)),
                new MenuItem2(R.drawable.action_about,
                        getString(R.string.about_menu)),
        };
        ActionBar ab = getActionBar();
        // Same action bar assumption as in the other activities: without one, the next line
        // throws.
        assert ab != null;
        ab.setIcon(new ColorDrawable(
                ContextCompat.getColor(appContext, android.R.color.transparent)));
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        // An Activity must be passed because MenuAdapter casts its context to Activity.
        MenuAdapter adapter = new MenuAdapter(MainActivity.this,
                R.layout.listview_custom_menu_left, items);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(R.drawable.ic_action_ic_ab_drawer_mask);
        mapDrawerToggle = new MainDrawerToggle(MainActivity.this,
                this, mapDrawerLayout,
                R.string.drawer_open, R.string.drawer_close);
        // Set the Drawer toggle as the DrawerListener
        mapDrawerLayout.setDrawerListener(mapDrawerToggle);
        mapDrawerList.setAdapter(adapter);
        // Catch click on items
        mapDrawerList.setOnItemClickListener(new MainItemClickListener(MainActivity.this));
    }

    public void openMarketPage() {
        // With no app able to handle the market scheme, startActivity throws
        // ActivityNotFoundException.
        Uri uri = Uri.parse("market://details?id="
                + appContext.getPackageName());
        intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //Ensure to fully close the app before leaving the app
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        if (mapDrawerToggle != null) {
            mapDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Initialize static variable
        appContext = getApplicationContext();
        GoogleApiAvailability googApi = GoogleApiAvailability.getInstance();
        final int googleAvailability = googApi.isGooglePlayServicesAvailable(this);
        // Any non-zero code means Play services are unusable. The same value is passed as both
        // error code and request code. The drawer and map are then never set up, which is why
        // mapDrawerToggle and map are null-checked elsewhere.
        if (googleAvailability != 0) {
            googApi.showErrorDialogFragment(this,
                    googleAvailability, googleAvailability);
        } else {
            // Setting up navigation drawer component
            setupDrawer();
            // A failure here is only logged, and the activity stays up without a map.
            try {
                // Initialize the Maps component and asks for the map
                MapsInitializer.initialize(appContext);
                ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
            } catch (Exception e) {
                AppUtils.logException(getApplication(), e, screenName);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is nulled after dismissal so the same check in onPause and onDestroy
        // dismisses it only once.
        if (loadingTask != null && loadingTask.progressDialog != null) {
            // Dismiss progressDialog without leaking the window
            loadingTask.progressDialog.dismiss();
            loadingTask.progressDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns true, then it has handled
        // the app icon touch event
        if (mapDrawerToggle != null) {
            if (mapDrawerToggle.onOptionsItemSelected(item)) {
                return true;
            }
        }
        // Handle your other action bar items...
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadingTask != null && loadingTask.progressDialog != null) {
            // Dismiss progressDialog without leaking the window
            loadingTask.progressDialog.dismiss();
            loadingTask.progressDialog = null;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (mapDrawerToggle != null) {
            mapDrawerToggle.syncState();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Before the map is ready it does nothing, because map is null.
        restoreMapState();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
