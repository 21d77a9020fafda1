/*
 * Downloads an image on a background thread and shows it, or an error drawable, in the widget's
 * image view. The views, manager and ids come from Widget.onUpdate. loadBitmap sets failed off the
 * main thread, and showBitmap reads it in onPostExecute before pushing the shared RemoteViews to
 * every id.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RemoteViews;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import java.io.InputStream;
import java.net.URL;

class WidgetBitmapTask extends AsyncTask<String, Void, Bitmap> {

    final Widget widget;
    RemoteViews views;
    AppWidgetManager appWidgetManager;
    int[] appWidgetIds;
    Context context;
    String url;
    /**
     * Set on any exception while loading, including a malformed or empty URL, and when the data
     * decodes to no image; showBitmap then shows the error drawable instead.
     */
    boolean failed = false;

    public WidgetBitmapTask(Widget widget, RemoteViews views, AppWidgetManager appWidgetManager, int[] appWidgetIds, Context context) {
        this.widget = widget;
        this.views = views;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;
        this.context = context;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadBitmap(params);
    }

    protected Bitmap loadBitmap(String... params) {
        // Only the first argument is used as the address.
        url = params[0];
        Bitmap bitmap = null;
        try {
            // This local variable shadows the field, so the constructor is given the string stored
            // just above.
            URL url = new URL(this.url);
            InputStream in = url.openStream();
            // The stream and a requested size of 300 by 300 are passed to
            // AppUtils.decodeSampledBitmap.
            bitmap = AppUtils.decodeSampledBitmap(in, 300, 300);
            in.close();
            failed = bitmap == null;
        } catch (Exception e) {
            failed = true;
        }
        return bitmap;
    }

    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    protected void showBitmap(Bitmap bitmap) {
        if (!failed) {
            views.setImageViewBitmap(R.id.image_widget, bitmap);

        } else {
            views.setImageViewResource(R.id.image_widget, R.drawable.error);
        }
        // The progress bar is hidden and the image view shown whichever branch ran.
        views.setViewVisibility(R.id.progressBar_widget, View.GONE);
        views.setViewVisibility(R.id.image_widget, View.VISIBLE);
        // This second push replaces the content that onUpdate sent before the download finished.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
