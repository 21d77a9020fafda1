/*
 * Downloads a URL in the background and parses the whole body as one JSON object. On the UI thread
 * it then stores the result in WebCamActivity.weatherMain and calls showWeather. The text is
 * collected in the static WebCamActivity.jsonBuilder, so every task writes to that one shared
 * buffer.
 */
package app.quatedor;

import android.os.AsyncTask;

import cls.util.AppUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class JsonDownloadTask extends AsyncTask<String, Void, JSONObject> {
    String url;

    public JsonDownloadTask() {
        this.url = null;
    }

    protected JSONObject fetchJson(String... params) {
        try {
            // Only params[0] is used. Reading it inside the try means a missing argument is logged
            // and yields null, like any other failure.
            this.url = params[0];
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(this.url).openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            // A fresh builder on each call discards the text of any earlier download.
            WebCamActivity.jsonBuilder = new StringBuilder();
            while (true) {
                String str = reader.readLine();
                if (str == null) {
                    reader.close();
                    return new JSONObject(WebCamActivity.jsonBuilder.toString());
                }
                // readLine strips line ends, so "\n" is added back after each line; the JSON
                // parser treats it as whitespace.
                WebCamActivity.jsonBuilder.append(str).append("\n");
            }
        } catch (Exception e) {
            // The exception is wrapped in a new one that carries only its toString text. The null
            // returned here is passed on through applyJson.
            AppUtils.logException(WebCamActivity.application, new Exception(e.toString()), WebCamActivity.TAG);
            return null;
        }
    }

    /**
     * Runs on the UI thread. weatherMain may be null after a failure, and showWeather is still
     * called.
     */
    protected void applyJson(JSONObject json) {
        WebCamActivity.weatherMain = json;
        WebCamActivity.showWeather();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return fetchJson(params);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        applyJson(json);
    }
}
