/*
 * Drives WebCamActivity against a LocalServer. addCity inserts a city row pointing at a served
 * URL, and open stores lat and lon the way the map does, builds the activity and waits with
 * Start.settle for the image and weather loads. The activity keeps its image URL, title, snippet,
 * weather and refresh flags in static fields, and resetStatics clears them before each test.
 * Weather is fed by running JsonDownloadTask directly on a served body. Errors show either as red
 * text in the city view or as the error drawable in the image.
 */
package app.quatedor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cls.db.WebCamDatabase;
import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The webcam screen: city, image, weather, more info, refresh, feedback and the full-screen image. */
@RunWith(RobolectricTestRunner.class)
public class WebCamActivityTest {
    /**
     * temp 21.456 is shown rounded as "21.46", and the other fields appear as doubles such as
     * "20.0" and "1013.0".
     */
    static final String JSON = "{\"main\":{\"temp\":21.456,\"temp_min\":20,\"temp_max\":23,\"humidity\":50,\"pressure\":1013}}";

    @Before
    public void resetStatics() {
        // Static fields survive from one activity instance to the next, so without this reset a
        // test could see the URL or title left by an earlier test.
        WebCamActivity.imageRefreshPending = false;
        WebCamActivity.refreshRunning = false;
        WebCamActivity.weatherMain = null;
        WebCamActivity.imageUrl = null;
        WebCamActivity.webcamTitle = null;
        WebCamActivity.webcamSnippet = null;
    }

    /** A 7x5 PNG, so a shown bitmap 7 wide is the served one. */
    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 7-pixel width tells the served bitmap apart from the error drawable in the width
        // checks.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Adds the city Testa at 46.1;11.1 whose webcam is url. */
    static void addCity(String url) {
        WebCamDatabase db = new WebCamDatabase(RuntimeEnvironment.getApplication());
        // The database is opened before the insert so the citta table exists. The URL is passed as
        // a bound argument, so its characters need no quoting.
        db.openDatabase();
        db.getWritableDatabase().execSQL("INSERT INTO citta (nome, lat, lon, webcam) VALUES ('Testa', 46.1, 11.1, ?)", new Object[]{url});
        db.close();
    }

    /** Leaves a folder where the database file goes, so that it can't be opened. */
    static void breakDatabase() {
        // A directory at the database path keeps the file from opening. The old file is deleted
        // first because mkdirs does not replace an existing file.
        RuntimeEnvironment.getApplication().deleteDatabase("quatedor.db");
        RuntimeEnvironment.getApplication().getDatabasePath("quatedor.db").mkdirs();
    }

    /** Opens the webcam screen for lat;lon as the map does and lets its loads finish. */
    static WebCamActivity open(String lat, String lon) throws Exception {
        // The screen takes its position from these preferences, so it is built without intent
        // extras.
        AppUtils.setStringPref(RuntimeEnvironment.getApplication(), "lat", lat);
        AppUtils.setStringPref(RuntimeEnvironment.getApplication(), "lon", lon);
        WebCamActivity a = Robolectric.buildActivity(WebCamActivity.class).setup().get();
        Start.settle();
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void weather(LocalServer server, String path, String body) throws Exception {
        // The task is started directly with the served URL, and settle waits for it and then runs
        // what it posted to the main thread.
        new JsonDownloadTask().execute(server.serve(path, body.getBytes()));
        Start.settle();
    }

    private static Configuration landscape(WebCamActivity a) {
        // The current configuration is copied so that only the orientation differs.
        Configuration c = new Configuration(a.getResources().getConfiguration());
        c.orientation = Configuration.ORIENTATION_LANDSCAPE;
        return c;
    }

    private static AlertDialog feedback(WebCamActivity a) {
        // Each call clicks feedback again and returns the newest dialog, so every item click works
        // on a fresh dialog.
        a.findViewById(R.id.feedback).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void assertLogged(String message) {
        // The entry may appear anywhere among the logs under WebCamActivity.TAG and needs only to
        // contain the text.
        assertTrue(message, ShadowLog.getLogsForTag(WebCamActivity.TAG).stream().anyMatch(l -> l.msg.contains(message)));
    }

    private static void assertError(WebCamActivity a, int message) {
        TextView city = a.findViewById(R.id.webcam_city);
        assertEquals(a.getString(message), city.getText().toString());
        // An error replaces the city line's text and turns it red.
        assertEquals(Color.RED, city.getCurrentTextColor());
    }

    // A city's screen shows the city, the site's host and the loaded image.
    @Test
    public void showsCityHostAndImage() throws Exception {
        try (LocalServer server = new LocalServer()) {
            addCity(server.serve("/cam.png", png()));
            WebCamActivity a = open("46.1", "11.1");
            View root = a.getWindow().getDecorView();
            assertEquals(a.getString(R.string.city) + " Testa", text(root, R.id.webcam_city));
            assertEquals(a.getString(R.string.web) + " http://127.0.0.1", text(root, R.id.webcam_url));
            ImageView image = a.findViewById(R.id.image);
            assertEquals(7, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
            assertEquals(View.VISIBLE, image.getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.progressBar_webcam).getVisibility());
            // One hit shows that opening the screen fetched the image once.
            assertEquals(1, server.hits("/cam.png"));
        }
    }

    // Unknown coordinates or a database that can't be opened show error_lat; no network shows
    // error_isonline even for a known city.
    @Test
    public void showsErrorsForUnknownCoordinatesAndNoNetwork() throws Exception {
        // 1.5;1.5 matches no city row.
        WebCamActivity a = open("1.5", "1.5");
        assertError(a, R.string.error_lat);
        breakDatabase();
        // Roma's own coordinates fail with error_lat once the database is broken, the same as
        // unknown coordinates.
        assertError(open("41.9028", "12.4964"), R.string.error_lat);
        // With no active network, error_isonline shows even though the database is still broken,
        // so the network check comes first.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertError(open("41.9028", "12.4964"), R.string.error_isonline);
    }

    // An image that fails shows the error image; tap, landscape and refresh do nothing.
    @Test
    public void failedImageShowsErrorAndOpensNothing() throws Exception {
        addCity("http://127.0.0.1:1/cam.png");
        WebCamActivity a = open("46.1", "11.1");
        ImageView image = a.findViewById(R.id.image);
        assertEquals(R.drawable.error, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Tap, landscape and refresh are each tried, and afterwards no activity has been started
        // and the error drawable is still shown.
        image.performClick();
        a.onConfigurationChanged(landscape(a));
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(R.drawable.error, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    // A reply that is no image shows the error image, here and full screen, and opens nothing.
    @Test
    public void undecodableImageShowsError() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no image decodes to null
        try (LocalServer server = new LocalServer()) {
            // An HTML page is served as the webcam's image, so the download succeeds but nothing
            // decodes.
            String page = server.serve("/page", "<html></html>".getBytes());
            addCity(page);
            WebCamActivity a = open("46.1", "11.1");
            ImageView image = a.findViewById(R.id.image);
            assertEquals(R.drawable.error, shadowOf(image.getDrawable()).getCreatedFromResId());
            image.performClick();
            a.onConfigurationChanged(landscape(a));
            assertNull(shadowOf(a).getNextStartedActivity());
            // SingleImage gets the page address directly and must also fall back to the error
            // drawable and open nothing.
            SingleImage s = Robolectric.buildActivity(SingleImage.class, new Intent().putExtra("image", page)).setup().get();
            Start.settle();
            ImageView full = s.findViewById(R.id.image_single);
            assertEquals(R.drawable.error, shadowOf(full.getDrawable()).getCreatedFromResId());
            assertNull(shadowOf(s).getNextStartedActivity());
        }
    }

    // An offline screen opened after a loaded one sets no widget, and its report names no webcam.
    @Test
    public void offlineScreenKeepsNoEarlierWebcam() throws Exception {
        try (LocalServer server = new LocalServer()) {
            addCity(server.serve("/cam.png", png()));
            // The first screen loads a real image and fills the static fields before the network
            // is taken away.
            WebCamActivity a = open("46.1", "11.1");
            shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            WebCamActivity b = open("41.9028", "12.4964");
            // With the second screen offline, the widget action refuses with widget_setted_error
            // and WIDGET_URL stays unset, so the earlier screen's URL is not reused.
            shadowOf(b).clickMenuItem(R.id.action_widget);
            assertEquals(b.getString(R.string.widget_setted_error), ShadowToast.getTextOfLatestToast());
            assertNull(AppUtils.getStringPref(b, "WIDGET_URL", null));
            shadowOf(b).clickMenuItem(R.id.action_refresh);
            // After refresh the feedback control is still visible, so the report can be opened.
            Start.settle();
            assertEquals(View.VISIBLE, b.findViewById(R.id.feedback).getVisibility());
            shadowOf(feedback(b)).clickOnItem(2);
            Intent mail = shadowOf(b).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            // The "%1" slot is filled with nothing, so the report text carries no webcam address.
            assertEquals(b.getString(R.string.action_report_not_work).replace("%1", ""), mail.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    // The weather reply shows as rounded temperature plus min, max, humidity and pressure.
    @Test
    public void showsWeather() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The Roma screen is opened first, and its weather views are filled by the separate
            // weather call.
            WebCamActivity a = open("41.9028", "12.4964");
            weather(server, "/w", JSON);
            View root = a.getWindow().getDecorView();
            // TEMP is left unset here, and the unit shown is C.
            assertEquals(a.getString(R.string.weather_temp_text, "21.46° C"), text(root, R.id.weather_text));
            // The info rows are min, max, humidity and pressure, separated by blank lines, each
            // number shown as a double.
            assertEquals(a.getString(R.string.temp_min) + "20.0° C\n\n" + a.getString(R.string.temp_max) + "23.0° C\n\n"
                    + a.getString(R.string.humidity) + "50.0%\n\n" + a.getString(R.string.pressure) + "1013.0",
                    text(root, R.id.weather_info_text));
            assertEquals(View.VISIBLE, a.findViewById(R.id.imageMore).getVisibility());
        }
    }

    // TEMP 1 shows Fahrenheit; a reply that is not JSON shows N.A.
    @Test
    public void showsFahrenheitAndNaForNonJson() throws Exception {
        // TEMP 1 changes only the unit label; the numbers stay 21.46 and 20.0.
        AppUtils.setIntPref(RuntimeEnvironment.getApplication(), "TEMP", 1);
        try (LocalServer server = new LocalServer()) {
            WebCamActivity a = open("41.9028", "12.4964");
            View root = a.getWindow().getDecorView();
            weather(server, "/w", JSON);
            assertEquals(a.getString(R.string.weather_temp_text, "21.46° F"), text(root, R.id.weather_text));
            assertTrue(text(root, R.id.weather_info_text).startsWith(a.getString(R.string.temp_min) + "20.0° F"));
            // A reply that is not JSON replaces the earlier temperature with "N.A.".
            weather(server, "/text", "no weather today");
            assertEquals(a.getString(R.string.weather_temp_text, "N.A."), text(root, R.id.weather_text));
        }
    }

    // More/less info shows and hides the weather rows and switches the label.
    @Test
    public void moreInfoTogglesWeatherRows() throws Exception {
        try (LocalServer server = new LocalServer()) {
            WebCamActivity a = open("41.9028", "12.4964");
            weather(server, "/w", JSON);
            TextView more = a.findViewById(R.id.imageMore);
            // The first click shows the rows and the second hides them.
            for (int visibility : new int[]{View.VISIBLE, View.GONE}) {
                more.performClick();
                // Five 200 ms steps advance the main looper by one second, so the timed show or
                // hide finishes before visibility is read.
                for (int i = 0; i < 5; i++) {
                    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
                }
                assertEquals(visibility, a.findViewById(R.id.weather_info).getVisibility());
                assertEquals(visibility, a.findViewById(R.id.sep_more).getVisibility());
                // The label reads less_info while the rows are visible and more_info once they are
                // hidden.
                int label = visibility == View.VISIBLE ? R.string.less_info : R.string.more_info;
                assertEquals(a.getString(label), more.getText().toString());
            }
        }
    }

    // Refresh reloads a loaded image; on a later screen for unknown coordinates it does nothing.
    @Test
    public void refreshReloadsImageOnlyForAFoundCity() throws Exception {
        try (LocalServer server = new LocalServer()) {
            addCity(server.serve("/cam.png", png()));
            WebCamActivity a = open("46.1", "11.1");
            shadowOf(a).clickMenuItem(R.id.action_refresh);
            Start.settle();
            // Refresh fetched the image a second time, so the count is 2.
            assertEquals(2, server.hits("/cam.png"));
            WebCamActivity b = open("1.5", "1.5");
            shadowOf(b).clickMenuItem(R.id.action_refresh);
            Start.settle();
            // The screen for 1.5;1.5 found no city, so its refresh fetches nothing; the count
            // stays 2 and no drawable is set, although the earlier screen had a URL.
            assertEquals(2, server.hits("/cam.png"));
            assertNull(((ImageView) b.findViewById(R.id.image)).getDrawable());
        }
    }

    // The report dialog logs wrong coordinates or a failing image, or mails the webcam's address.
    @Test
    public void reportsProblem() throws Exception {
        try (LocalServer server = new LocalServer()) {
            String img = server.serve("/cam.png", png());
            addCity(img);
            WebCamActivity a = open("46.1", "11.1");
            // The dialog lists array_feedback. Item 0 logs a coordinate error, item 1 logs an
            // image that does not load, and both thank the user with a toast.
            assertArrayEquals(a.getResources().getStringArray(R.array.array_feedback), shadowOf(feedback(a)).getItems());
            shadowOf(feedback(a)).clickOnItem(0);
            // The log names the city and its position as "Testa 46.1;11.1".
            assertLogged("cordinate error Testa 46.1;11.1");
            assertEquals(1, ShadowToast.shownToastCount());
            shadowOf(feedback(a)).clickOnItem(1);
            assertLogged("non carica Testa 46.1;11.1");
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals(a.getString(R.string.thanks_feedback), ShadowToast.getTextOfLatestToast());
            shadowOf(feedback(a)).clickOnItem(2);
            // Item 2 starts a chooser whose EXTRA_INTENT is the ACTION_SEND mail, addressed to the
            // email string and carrying the image URL.
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertArrayEquals(new String[]{a.getString(R.string.email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(img));
        }
    }

    // A tap or a turn to landscape opens SingleImage with the image's address, and it loads the image.
    @Test
    public void opensFullScreenImage() throws Exception {
        try (LocalServer server = new LocalServer()) {
            String img = server.serve("/cam.png", png());
            addCity(img);
            WebCamActivity a = open("46.1", "11.1");
            a.findViewById(R.id.image).performClick();
            // The tap starts SingleImage with the image URL in the "image" extra.
            Intent tap = shadowOf(a).getNextStartedActivity();
            assertEquals(SingleImage.class.getName(), tap.getComponent().getClassName());
            assertEquals(img, tap.getStringExtra("image"));
            a.onConfigurationChanged(landscape(a));
            Intent turn = shadowOf(a).getNextStartedActivity();
            // Turning to landscape must start the same intent, compared through toUri(0).
            assertEquals(tap.toUri(0), turn.toUri(0));
            // SingleImage built from that intent loads the image itself: a width of 7, a hidden
            // progress bar and a second server hit show it.
            SingleImage s = Robolectric.buildActivity(SingleImage.class, turn).setup().get();
            Start.settle();
            ImageView full = s.findViewById(R.id.image_single);
            assertEquals(7, ((BitmapDrawable) full.getDrawable()).getBitmap().getWidth());
            assertEquals(View.GONE, s.findViewById(R.id.progressBar_image).getVisibility());
            assertEquals(2, server.hits("/cam.png"));
        }
    }
}
