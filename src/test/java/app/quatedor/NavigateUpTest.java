/*
 * Tests up-navigation on each secondary screen. Every case builds the screen with an "image"
 * extra, lets its loads settle, clicks the home item, and expects the screen to finish and to
 * start its parent screen.
 */
package app.quatedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigateUpTest {
    // The home item of each secondary screen goes up to its parent screen.
    @Test
    public void homeGoesUpToParent() throws Exception {
        // Each row pairs a screen with its parent: SingleImage goes up to WebCamActivity, and the
        // others go up to MainActivity.
        Class<?>[][] cases = {
            {AboutActivity.class, MainActivity.class},
            {SettingsActivity.class, MainActivity.class},
            {SearchActivity.class, MainActivity.class},
            {AddWebcam.class, MainActivity.class},
            {SingleImage.class, WebCamActivity.class},
        };
        for (Class<?>[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), c[0])
                    .putExtra("image", "http://127.0.0.1:1/x.png");
            Activity activity = Robolectric.buildActivity(c[0].asSubclass(Activity.class), intent).setup().get();
            Start.settle();
            shadowOf(activity).clickMenuItem(android.R.id.home);
            // The screen's class name is the message, so a failure names the case.
            assertTrue(c[0].getName(), activity.isFinishing());
            assertEquals(c[1].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
