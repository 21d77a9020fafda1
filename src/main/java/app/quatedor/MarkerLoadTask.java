/*
 * Loads city markers for the map in three steps. onPreExecute creates the activity's handler, the
 * database and a non-cancelable progress dialog on the UI thread. The background step opens the
 * database and reads the city data returned for 0.0, 0.0 into the activity's name, latitude and
 * longitude lists, then posts a MarkerPostRunnable. onPostExecute closes the database and
 * dismisses the dialog.
 */
package app.quatedor;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;

import cls.db.CityData;
import cls.db.WebCamDatabase;
import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import com.google.android.gms.maps.GoogleMap;

class MarkerLoadTask extends AsyncTask<GoogleMap, Void, Void> {
    final MainActivity activity;
    public ProgressDialog progressDialog = null;

    MarkerLoadTask(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    /**
     * Only params[0] is used. If opening the database fails, the error is logged and no marker is
     * loaded; onPostExecute still takes the dialog down.
     */
    protected Void loadMarkers(GoogleMap... params) {
        GoogleMap googleMap = params[0];
        try {
            this.activity.database.openDatabase();
        } catch (Exception e) {
            AppUtils.logException(this.activity.getApplication(), e, this.activity.screenName);
            return null;
        }
        // The lists are stored on the activity because MarkerPostRunnable later reads them there
        // by index, from 0 up to cityCount.
        CityData cityData = this.activity.database.findCityByLatLon(0.0, 0.0);
        int cityCount = cityData.size();
        this.activity.cityNames = cityData.names;
        this.activity.cityLats = cityData.lats;
        this.activity.cityLons = cityData.lons;
        // markers must be added on the UI thread
        this.activity.handler.post(new MarkerPostRunnable(this, cityCount, googleMap));
        return null;
    }

    /**
     * Runs on the UI thread after loadMarkers, including when the database failed to open. The
     * dialog is dismissed only if it exists and is still showing.
     */
    protected void closeAndDismiss(Void unused) {
        this.activity.database.close();
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        // The Handler is created here because onPreExecute runs on the UI thread, so runnables
        // posted to it from the background also run there.
        this.activity.handler = new Handler();
        this.activity.database = new WebCamDatabase(MainActivity.appContext);
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(MainActivity.appContext.getString(R.string.loading_main));
        this.progressDialog.setIndeterminate(true);
        // Being non-cancelable, the dialog stays up until closeAndDismiss removes it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    protected Void doInBackground(GoogleMap... params) {
        return loadMarkers(params);
    }

    @Override
    protected void onPostExecute(Void unused) {
        closeAndDismiss(unused);
    }
}
