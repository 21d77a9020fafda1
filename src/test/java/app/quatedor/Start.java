package app.quatedor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.widget.ListView;

import cls.menu.MenuItem2;
import cls.webcamitaliafree.R;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on Robolectric, its host here: builds the launcher activity as Android does,
 * lets the map and the markers load, and prints what the screen holds. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Waits for the AsyncTasks queued so far, then runs what they posted to the main thread. */
    static void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idle();
            FutureTask<Void> done = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(done);
            done.get(20, TimeUnit.SECONDS);
        }
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            System.out.println("drawer: " + ((MenuItem2) drawer.getItemAtPosition(i)).title);
        }
        MapFragment fragment = (MapFragment) activity.getFragmentManager().findFragmentById(R.id.map);
        for (Marker marker : fragment.map.markers) {
            System.out.println("marker: " + marker.options.title + " " + marker.getSnippet());
        }
    }
}
