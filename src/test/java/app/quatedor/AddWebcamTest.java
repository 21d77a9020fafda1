/*
 * Tests the add-webcam screen under Robolectric by filling the name and address fields, clicking
 * report or cancel, and then checking the log, the latest toast and whether the screen is
 * finishing. A proposal counts as sent when an entry appears in the log under the activity's class
 * name, so the tests read the sent text without any network. Each test gets its own activity from
 * the field initialisers.
 */
package app.quatedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cls.webcamitaliafree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddWebcamTest {
    /**
     * JUnit makes a new test instance for each test method, so every test builds a fresh activity
     * and starts with both fields empty.
     */
    private final AddWebcam activity = Robolectric.buildActivity(AddWebcam.class).setup().get();
    private final EditText name = activity.findViewById(R.id.add_webcam__title_webcam__edittext);
    private final EditText address = activity.findViewById(R.id.add_webcam__title_webcam__edittext_url);

    /**
     * All sending goes through this click: the report button checks the fields and sends only when
     * both are filled.
     */
    private void send() {
        activity.findViewById(R.id.add_webcam_button_report).performClick();
    }

    // A complete proposal is sent, thanked for, and the screen closes.
    @Test
    public void completeProposalIsSent() {
        name.setText("Duomo");
        address.setText("http://cam.test/duomo.jpg");
        send();
        String sent = ShadowLog.getLogsForTag(AddWebcam.class.getName()).get(0).msg;
        assertTrue(sent, sent.contains("Nuova webcam:") && sent.contains("Duomo---http://cam.test/duomo.jpg"));
        assertEquals(activity.getString(R.string.thanks_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // A missing name, then a missing address, is marked and nothing is sent.
    @Test
    public void missingFieldsAreMarked() {
        // With both fields empty, only the name gets an error, so the check stops at the first
        // missing field.
        send();
        assertNotNull(name.getError());
        assertNull(address.getError());
        name.setText("Duomo");
        // After the name is filled, the second click marks the address instead.
        send();
        assertNotNull(address.getError());
        assertFalse(activity.isFinishing());
        // The empty log and the absent toast show that neither click sent anything.
        assertTrue(ShadowLog.getLogsForTag(AddWebcam.class.getName()).isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    // Cancel closes the screen without sending.
    @Test
    public void cancelCloses() {
        // Cancel both finishes the screen and starts MainActivity.
        activity.findViewById(R.id.add_webcam_button_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
