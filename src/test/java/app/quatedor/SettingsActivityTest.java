/*
 * Tests the settings screen against the preferences it reads and writes. The four checkboxes in
 * BOXES pair by index with the boolean keys in KEYS, and the four map radios in MAPS pair with the
 * MAP_TYPE codes in MAP_CODES. The two temperature radios store their index under TEMP. Tests
 * either click controls and read the stored values, or store values and open a fresh screen to see
 * them shown.
 */
package app.quatedor;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.CompoundButton;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static final int[] BOXES = {R.id.checkBoxTraffic, R.id.checkBoxMyposition, R.id.auto_refresh, R.id.sreen_active};
    private static final String[] KEYS = {"keyTraffic", "keyMyPosition", "refresh", "screen"};
    private static final int[] MAPS = {R.id.NORMAL, R.id.HYBRID, R.id.SATELLITE, R.id.TERRAIN};
    /**
     * Codes follow the order of MAPS: NORMAL 1, HYBRID 4, SATELLITE 2, TERRAIN 3.
     */
    private static final int[] MAP_CODES = {1, 4, 2, 3};
    /**
     * The index in TEMPS is the stored code: cels writes 0 and far writes 1.
     */
    private static final int[] TEMPS = {R.id.cels, R.id.far};
    private final Context ctx = RuntimeEnvironment.getApplication();

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private boolean checked(SettingsActivity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    // Each checkbox click stores its new checked state under its own key.
    @Test
    public void checkboxClickStoresState() {
        SettingsActivity activity = open();
        for (int i = 0; i < BOXES.length; i++) {
            boolean before = checked(activity, BOXES[i]);
            activity.findViewById(BOXES[i]).performClick();
            // The old state is the default for getBoolPref, so the check fails if nothing was
            // written as well as if the wrong value was.
            assertEquals(KEYS[i], !before, AppUtils.getBoolPref(ctx, KEYS[i], before));
        }
    }

    // Each radio button stores its map type or temperature code and asks for a restart.
    @Test
    public void radioClickStoresCodeAndShowsRestart() {
        SettingsActivity activity = open();
        // Each click overwrites MAP_TYPE, so the code is checked right after its own click.
        for (int i = MAPS.length - 1; i >= 0; i--) {
            activity.findViewById(MAPS[i]).performClick();
            assertEquals(MAP_CODES[i], AppUtils.getIntPref(ctx, "MAP_TYPE", -1));
        }
        for (int i = TEMPS.length - 1; i >= 0; i--) {
            activity.findViewById(TEMPS[i]).performClick();
            assertEquals(i, AppUtils.getIntPref(ctx, "TEMP", -1));
        }
        // Each radio click shows one restart toast, six in all.
        assertEquals(MAPS.length + TEMPS.length, ShadowToast.shownToastCount());
        assertEquals(ctx.getString(R.string.restart), ShadowToast.getTextOfLatestToast());
    }

    // Stored values show on the screen when it opens, for every map type and unit.
    @Test
    public void storedValuesShowOnOpen() {
        for (int i = 0; i < MAPS.length; i++) {
            // on alternates: for i 0 and 2 it is true, for i 1 and 3 it is false.
            boolean on = i % 2 == 0;
            for (String key : KEYS) {
                AppUtils.setBoolPref(ctx, key, on);
            }
            AppUtils.setIntPref(ctx, "MAP_TYPE", MAP_CODES[i]);
            // TEMP is 1 - i % 2, so Fahrenheit is stored when on is true and Celsius when it is
            // false. For example, i = 1 stores 0, so cels must be checked.
            AppUtils.setIntPref(ctx, "TEMP", 1 - i % 2);
            SettingsActivity activity = open();
            for (int box : BOXES) {
                assertEquals(on, checked(activity, box));
            }
            for (int m = 0; m < MAPS.length; m++) {
                // Only the radio whose code was stored shows as checked.
                assertEquals(m == i, checked(activity, MAPS[m]));
            }
            assertEquals(on, checked(activity, R.id.far));
            assertEquals(!on, checked(activity, R.id.cels));
        }
    }
}
