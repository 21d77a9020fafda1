package app.quatedor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import com.google.android.gms.ads.AdView;

/**
 * Activity that allows user to report a Webcam URL to be added
 */
public class AddWebcam extends Activity {
    final String screenName = AddWebcam.class.getName();
    // View that contains advertising
    private AdView adView = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //support back press button
        AppUtils.navigateUp(AddWebcam.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Captured as final so the click listener can pass it to FeedbackSendListener.
        final Application application = getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_webcam);
        final Context context = getApplicationContext();
        final EditText webcamTitle = (EditText) findViewById(R.id.add_webcam__title_webcam__edittext);
        final EditText webcamUrl = (EditText) findViewById(R.id.add_webcam__title_webcam__edittext_url);
        final Button buttonCancel = (Button) findViewById(R.id.add_webcam_button_cancel);
        final Button buttonAddWebcamToList = (Button) findViewById(R.id.add_webcam_button_report);

        ActionBar ab = getActionBar();
        assert ab != null;
        ab.setIcon(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        //Keep the soft keyboard hidden when the activity opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The decor root view is searched for R.id.ads. adView stays null when ads are off, which
        // is why every lifecycle method checks it.
        adView = AppUtils.createAdView(context, getWindow().getDecorView().getRootView());
        // Sends screen to the GA
        AppUtils.trackScreen(getApplication(), screenName);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //close the activity
                AppUtils.navigateUp(AddWebcam.this);
            }
        });

        buttonAddWebcamToList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A new listener is created on every tap, so repeated taps start separate runs over
                // the same EditText fields.
                FeedbackSendListener addWebcamProcess = new FeedbackSendListener(AddWebcam.this, webcamTitle, webcamUrl, application, context);
                addWebcamProcess.onClick(view);
            }
        });
    }

    /**
     * Handles the home button in the ActionBar
     *
     * @param item button clicked
     * @return true if the item was handled, false otherwise
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                //To get to related activities without cycling
                return AppUtils.navigateUp(AddWebcam.this);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // In onPause and onDestroy the ad call runs before super; in onResume it runs after super.
        if (AppUtils.adsEnabled && adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (AppUtils.adsEnabled && adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.adsEnabled && adView != null) {
            adView.resume();
        }

    }
}
