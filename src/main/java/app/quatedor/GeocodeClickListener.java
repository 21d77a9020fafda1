/*
 * Looks up the typed text with the platform Geocoder. On a hit it stores the first result's
 * latitude and longitude, plus zoom 9, as string preferences, then leaves the search screen
 * through onBackPressed. The lookup is blocking and runs inside onClick on the UI thread.
 */
package app.quatedor;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import java.util.List;

class GeocodeClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final Context context;
    final EditText editText;

    GeocodeClickListener(SearchActivity searchActivity, EditText editText, Context context) {
        this.activity = searchActivity;
        this.editText = editText;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Appending "" turns the Editable from getText into a String.
        String address = this.editText.getText() + "";
        // If no Geocoder backend is present, the click does nothing and shows no toast.
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(this.context).getFromLocationName(address, 1);
                // An empty result list also returns silently; only an exception shows the search
                // error toast.
                if (!addresses.isEmpty()) {
                    Address location = addresses.get(0);
                    // Values are stored as text, so a latitude of 45.46 is saved as "45.46" and
                    // the zoom as "9".
                    AppUtils.setStringPref(this.context, "lat", location.getLatitude() + "");
                    AppUtils.setStringPref(this.context, "lon", location.getLongitude() + "");
                    AppUtils.setStringPref(this.context, "zoom", "9");
                    this.activity.onBackPressed();
                }
            } catch (Exception e) {
                AppUtils.logException(this.activity.getApplication(), e, this.activity.TAG);
                Toast.makeText(this.context, this.activity.getString(R.string.search_error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
