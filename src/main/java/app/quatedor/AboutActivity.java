package app.quatedor;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

/**
 * Activity that allows user to see information about the app
 */
public class AboutActivity extends FragmentActivity {

    // Screen name sent to analytics.
    private final String screenName = AboutActivity.class.getName();

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then navigateUp.
        super.onBackPressed();
        //support back press button
        AppUtils.navigateUp(AboutActivity.this);
    }

    /**
     * Handles button back in ActionBar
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
                return AppUtils.navigateUp(AboutActivity.this);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        ActionBar ab = getActionBar();
        // Assertions are normally off at runtime. Under a theme without an action bar, ab is null
        // and the next line throws.
        assert ab != null;
        // A transparent drawable hides the icon while keeping the up affordance.
        ab.setIcon(new ColorDrawable(
                ContextCompat.getColor(getApplicationContext(), android.R.color.transparent)));
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        // Sends screen to the GA
        AppUtils.trackScreen(getApplication(), screenName);

    }
}
