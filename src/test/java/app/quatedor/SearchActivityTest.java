/*
 * Tests the search screen's two paths. A city-name search looks the city up in the database, saves
 * its position with zoom "9" and opens WebCamActivity. A place search goes through Geocoder, saves
 * the place found and returns to MainActivity. search types into a field, clicks that field's
 * button and returns the next started intent, or null when nothing opened. A failed search shows a
 * search_error toast.
 */
package app.quatedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

    // ShadowGeocoder keeps results per Geocoder instance; the app builds its own, so this feeds it.
    @Implements(Geocoder.class)
    public static class OnePlaceGeocoder {
        /**
         * Reporting a geocoder as present lets the screen go on to the lookup.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Whatever the name and max, the result is one address at 43.7228;10.4017, which the place
         * test then expects in the preferences.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            Address place = new Address(Locale.ITALY);
            place.setLatitude(43.7228);
            place.setLongitude(10.4017);
            return Collections.singletonList(place);
        }
    }

    /**
     * field and button must belong to the same search, as in autocomplete with search_button, or
     * edittext_geo with search_button_geo.
     */
    private Intent search(int field, int button, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    // A known city name saves its position with zoom 9 and opens its webcam screen.
    @Test
    public void cityNameOpensWebcam() {
        Intent next = search(R.id.autocomplete, R.id.search_button, "Roma");
        assertEquals(WebCamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("41.9028", AppUtils.getStringPref(ctx, "lat", null));
        assertEquals("12.4964", AppUtils.getStringPref(ctx, "lon", null));
        assertEquals("9", AppUtils.getStringPref(ctx, "zoom", null));
    }

    // An empty field or an unknown name shows the error and opens nothing.
    @Test
    public void emptyOrUnknownNameShowsError() {
        String[] texts = {"", "Atlantide"};
        // Each failed search adds one toast, so after text i the count is i + 1, and lat is never
        // written.
        for (int i = 0; i < texts.length; i++) {
            assertNull(search(R.id.autocomplete, R.id.search_button, texts[i]));
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals(ctx.getString(R.string.search_error), ShadowToast.getTextOfLatestToast());
        }
        assertNull(AppUtils.getStringPref(ctx, "lat", null));
    }

    // With a database that can't be opened, the screen offers no city and a name search finds nothing.
    @Test
    public void unopenableDatabaseOffersNoCity() {
        // Leaving the first screen and taking the intent it started off the queue leaves only the
        // second screen's intents for the null check at the end.
        activity.onBackPressed();
        shadowOf(activity).getNextStartedActivity();
        // The database is broken before the second screen is built, so its city list is filled
        // from the unopenable file and stays empty.
        WebCamActivityTest.breakDatabase();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(0, ((AutoCompleteTextView) again.findViewById(R.id.autocomplete)).getAdapter().getCount());
        ((TextView) again.findViewById(R.id.autocomplete)).setText("Roma");
        again.findViewById(R.id.search_button).performClick();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(ctx.getString(R.string.search_error), ShadowToast.getTextOfLatestToast());
    }

    // A place found by the Geocoder is saved and the screen goes back to the map.
    @Test
    @Config(shadows = OnePlaceGeocoder.class)
    public void placeSearchSavesPositionAndGoesBack() {
        // With OnePlaceGeocoder in place, "Pisa" yields the fixed address; the zoom is saved as
        // "9", the same as for a city search.
        Intent next = search(R.id.edittext_geo, R.id.search_button_geo, "Pisa");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("43.7228", AppUtils.getStringPref(ctx, "lat", null));
        assertEquals("10.4017", AppUtils.getStringPref(ctx, "lon", null));
        assertEquals("9", AppUtils.getStringPref(ctx, "zoom", null));
    }
}
