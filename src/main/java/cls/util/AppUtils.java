package cls.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.quatedor.TrackerType;
import app.quatedor.QuateDorAnalytics;
import cls.webcamitaliafree.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Contains util functions
 */
public class AppUtils {

    // Ads switch
    public final static boolean adsEnabled = "ads".equals("ads");

    /**
     * Get a preference int
     *
     * @param context  the current context
     * @param key      the key of the preference
     * @param vDefault the default value
     * @return the already saved preference value, if not found it returns the default value
     */
    public static int getIntPref(Context context, String key, int vDefault) {
        // Reads the default SharedPreferences. A key stored with another type makes getInt throw
        // ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, vDefault);
    }


    /**
     * Calculate the appropriate inSample size for an image
     *
     * @param options   the factory options used to parse the image
     * @param reqWidth  the requested width
     * @param reqHeight the requested height
     * @return the inSample size
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // outHeight and outWidth must already be filled by a bounds-only decode.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Result is always a power of two. Example: a 4000x3000 image requested at 500x500 has
        // halves 2000x1500. The size becomes 2, then 4, and stops when 1500/4 = 375 is not above
        // 500. That gives 1000x750, which is still at least the request.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Decode and aligns a sampled bitmap in a proper ImageView
     *
     * @param res       the input stream
     * @param reqWidth  the width to be put in the ImageView
     * @param reqHeight the height to be put in the ImageView
     * @return a well decoded and aligned bitmap
     * @throws IOException if there is an error in the input
     */
    public static Bitmap decodeSampledBitmap(InputStream res, int reqWidth, int reqHeight) throws IOException {
        // First decode with inJustDecodeBounds=true to check dimensions

        //the stream is read two times, so it is copied first
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole stream is buffered in memory because it is decoded twice. res is read to the
        // end and left open.
        byte[] buffer = new byte[1024];

        int len;
        while ((len = res.read(buffer)) > -1) {
            out.write(buffer, 0, len);
        }
        out.flush();

        final ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        // A second stream over the same bytes is needed because the bounds decode consumes the
        // first one.
        final ByteArrayInputStream in2 = new ByteArrayInputStream(out.toByteArray());
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the out fields are filled and no bitmap is returned.
        BitmapFactory.decodeStream(in, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // BitmapFactory returns null when the bytes cannot be decoded, so callers must handle
        // null.
        return BitmapFactory.decodeStream(in2, null, options);
    }

    /**
     * Instantiates an AdView and shows a proper view with ad on it
     *
     * @param context the current context
     * @param window  the current root view
     * @return an instance of AdView if ads are enabled or null if ads are disabled
     */
    public static AdView createAdView(Context context, View window) {
        // Stays null when ads are disabled, so every caller must null-check the result.
        AdView adView = null;
        if (adsEnabled) {
            //Creating an adView banner from the proper view
            adView = new AdView(context);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdSize(AdSize.BANNER);
            // The view must contain a LinearLayout with id ads, or this line throws.
            LinearLayout layout = (LinearLayout) window.findViewById(R.id.ads);
            layout.addView(adView);
            //make the ad request
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adView.loadAd(adRequest.build());
        }
        return adView;
    }

    /**
     * Get a String preference
     *
     * @param context  the current context
     * @param key      the key of the preference
     * @param vDefault the default value
     * @return the already saved preference value, if not found it returns the default value
     */
    public static String getStringPref(Context context, String key, String vDefault) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, vDefault);
    }

    /**
     * Manages exceptions logging in the APP_TRACKER
     *
     * @param application the current application
     * @param e           the thrown exception
     * @param screenName  the name of the screen
     */
    public static void logException(Application application, Exception e, String screenName) {
        // screenName doubles as the log tag.
        Log.e(screenName, e.toString());
        // The application must be a QuateDorAnalytics, or this cast throws ClassCastException.
        Tracker mTracker = ((QuateDorAnalytics) application).getTracker(TrackerType.APP_TRACKER);
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, e.toString()).build());

    }

    /**
     * Tells the tracker a screen is being shown
     *
     * @param application the current application instance
     * @param screenName  the name of the screen that is going to be shown
     */
    public static void trackScreen(Application application, String screenName) {
        // Same cast requirement as in logException.
        Tracker mTracker = ((QuateDorAnalytics) application).getTracker(TrackerType.APP_TRACKER);
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Keep the screen on if user wants to
     *
     * @param context the current context
     * @param window  the current window
     */
    public static void keepScreenOn(Context context, Window window) {
        // The "screen" preference defaults to false. The flag is only ever added here, never
        // cleared.
        boolean onTop = AppUtils.getBoolPref(context, "screen", false);
        // Always on if app must be always on top
        if (onTop)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Navigates up from the given activity to its parent
     *
     * @return always true
     */
    public static boolean navigateUp(Activity currentActivity) {
        NavUtils.navigateUpFromSameTask(currentActivity);
        // Returning true lets onOptionsItemSelected callers report the home item as handled.
        return true;
    }

    /**
     * Checks if the network is available
     *
     * @param context the current context
     * @return true if the network is available, false otherwise
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null with no active network, so it is checked before use.
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Get a boolean preference
     *
     * @param context  the current context
     * @param key      the key of the preference
     * @param vDefault the default value
     * @return the already saved preference value, if not found it returns the default value
     */
    public static boolean getBoolPref(Context context, String key, boolean vDefault) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, vDefault);
    }

    /**
     * Set an Integer preference
     *
     * @param context  the current context
     * @param key      the current preference name
     * @param newValue the new value
     */
    public static void setIntPref(Context context, String key, int newValue) {
        SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Set new value
        preferencesEditor.putInt(key, newValue);
        // apply writes asynchronously, but readers in this process see the new value at once.
        preferencesEditor.apply();
    }

    /**
     * Set a Boolean preference
     *
     * @param context  the current context
     * @param key      the current preference name
     * @param newValue the new value
     */

    public static void setBoolPref(Context context, String key, boolean newValue) {
        SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Set new value
        preferencesEditor.putBoolean(key, newValue);
        // Same asynchronous apply as setIntPref.
        preferencesEditor.apply();
    }

    /**
     * Set a String preference
     *
     * @param context  the current context
     * @param key      the current preference name
     * @param newValue the new value
     */
    public static void setStringPref(Context context, String key, String newValue) {
        SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Set new value
        preferencesEditor.putString(key, newValue);
        // Same asynchronous apply as setIntPref.
        preferencesEditor.apply();
    }
}
