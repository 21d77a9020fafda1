/*
 * Looks up the typed city name in the activity's database. With usable coordinates it stores them,
 * plus zoom 9, as string preferences and starts WebCamActivity with FLAG_ACTIVITY_CLEAR_TOP;
 * otherwise it shows the search error toast.
 */
package app.quatedor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

class SearchTextClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final Context context;
    final AutoCompleteTextView searchView;

    SearchTextClickListener(SearchActivity searchActivity, AutoCompleteTextView autoCompleteTextView, Context context) {
        this.activity = searchActivity;
        this.searchView = autoCompleteTextView;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        double[] geocode = null;
        String address = this.searchView.getText() + "";
        // An empty field skips the lookup. A database that can't be read leaves geocode null.
        if (!address.equals("")) {
            try {
                geocode = this.activity.database.getCityCoordinates(address);
            } catch (Exception e) {
                AppUtils.logException(this.activity.getApplication(), e, this.activity.TAG);
            }
        }
        // An empty field reaches this check with geocode still null and gets the toast. A latitude
        // or longitude of exactly 0.0 also counts as not found.
        if (geocode == null || geocode[0] == 0.0 || geocode[1] == 0.0) {
            Toast.makeText(this.context, this.activity.getString(R.string.search_error), Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtils.setStringPref(this.context, "lat", geocode[0] + "");
        AppUtils.setStringPref(this.context, "lon", geocode[1] + "");
        AppUtils.setStringPref(this.context, "zoom", "9");
        Intent intent = new Intent();
        // With CLEAR_TOP, any activities above an existing WebCamActivity in the task are cleared,
        // so no second copy is stacked on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this.context, WebCamActivity.class);
        this.activity.startActivity(intent);
    }
}
