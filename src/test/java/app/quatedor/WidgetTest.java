/*
 * Robolectric tests of the home-screen widget. The webcam screen's widget menu action must store
 * the webcam's image URL and city in preferences and make a placed widget show them. A widget with
 * no URL, or with a URL that gives no image, must show the error drawable. Each test places the
 * widget with createWidget, then calls Start.settle(), and only after that reads the widget's
 * view.
 */
package app.quatedor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.widget.Widget;
import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** The home-screen widget showing the webcam chosen from the webcam screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * This is Robolectric's application context, and preferences are read through it. Robolectric
     * gives each test a fresh one, so the unset test starts with no WIDGET_URL.
     */
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * createWidget returns the placed widget's id, and getViewFor returns the view last built for
     * that id.
     */
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx));

    private ImageView image(View widget) {
        return widget.findViewById(R.id.image_widget);
    }

    // The screen's menu sets its webcam as widget, and the placed widget shows its city and image.
    @Test
    public void screenSetsWebcamThatWidgetShows() throws Exception {
        try (LocalServer server = new LocalServer()) {
            String img = server.serve("/cam.png", WebCamActivityTest.png());
            WebCamActivityTest.addCity(img);
            // The widget is placed before the menu click, so the assertions check a widget that is
            // already on the home screen when the webcam is chosen.
            int id = widgets.createWidget(Widget.class, R.layout.widget);
            WebCamActivity a = WebCamActivityTest.open("46.1", "11.1");
            shadowOf(a).clickMenuItem(R.id.action_widget);
            Start.settle();
            String city = WebCamActivityTest.text(a.getWindow().getDecorView(), R.id.webcam_city);
            assertEquals(img, AppUtils.getStringPref(ctx, "WIDGET_URL", null));
            assertEquals(city, AppUtils.getStringPref(ctx, "WIDGET_CITY", null));
            assertEquals(a.getString(R.string.widget_setted), ShadowToast.getTextOfLatestToast());
            View widget = widgets.getViewFor(id);
            assertEquals(city, WebCamActivityTest.text(widget, R.id.webcam_city_w));
            // The width is read from the shown bitmap; a drawable that is not a BitmapDrawable
            // fails here with ClassCastException.
            assertEquals(7, ((BitmapDrawable) image(widget).getDrawable()).getBitmap().getWidth());
            assertEquals(View.VISIBLE, image(widget).getVisibility());
            assertEquals(View.GONE, widget.findViewById(R.id.progressBar_widget).getVisibility());
        }
    }

    // A widget with no webcam chosen shows widget_not_set and the error image.
    @Test
    public void unsetWidgetShowsNotSetAndErrorImage() throws Exception {
        int id = widgets.createWidget(Widget.class, R.layout.widget);
        Start.settle();
        View widget = widgets.getViewFor(id);
        assertEquals(ctx.getString(R.string.widget_not_set), WebCamActivityTest.text(widget, R.id.webcam_city_w));
        // getCreatedFromResId gives the resource id the drawable was loaded from, so this pins the
        // exact error drawable.
        assertEquals(R.drawable.error, shadowOf(image(widget).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, image(widget).getVisibility());
    }

    // A chosen webcam that sends no image shows the error image.
    @Test
    public void webcamSendingNoImageShowsErrorImage() throws Exception {
        // Without this, Robolectric would still decode the HTML bytes to a bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no image decodes to null
        try (LocalServer server = new LocalServer()) {
            // The URL goes straight into the preferences instead of through the menu, and it
            // serves an HTML page rather than an image.
            AppUtils.setStringPref(ctx, "WIDGET_URL", server.serve("/page", "<html></html>".getBytes()));
            int id = widgets.createWidget(Widget.class, R.layout.widget);
            Start.settle();
            ImageView image = image(widgets.getViewFor(id));
            assertEquals(R.drawable.error, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
