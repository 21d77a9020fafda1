/*
 * Home-screen widget provider that shows an image and a city name read from the WIDGET_URL and
 * WIDGET_CITY preferences. Every broadcast goes through onReceive to onUpdate. onUpdate builds one
 * RemoteViews for all widget ids and makes the button broadcast back to this class. It also starts
 * a WidgetBitmapTask, which later puts the image into that same RemoteViews and pushes it again.
 */
package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

public class Widget extends AppWidgetProvider {

    public static String receiverAction = "ActionReceiverWidget";

    // Every broadcast received refreshes all instances of this widget
    @Override
    public void onReceive(Context context, Intent intent) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context.getPackageName(), Widget.class.getName());
        int[] allWidgetIds = (appWidgetManager != null ? appWidgetManager.getAppWidgetIds(thisWidget) : new int[0]);
        onUpdate(context, appWidgetManager, allWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        Intent intentWidget = new Intent(context, Widget.class);
        intentWidget.setAction(receiverAction);
        // onReceive does not read this extra; it looks up the current ids itself.
        intentWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with the latest ids.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intentWidget, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.imageButton1, pendingIntent);
        // With the empty default URL the task fails and shows the error drawable.
        new WidgetBitmapTask(Widget.this, views, appWidgetManager, appWidgetIds, context).execute(AppUtils.getStringPref(context, "WIDGET_URL", ""));
        views.setTextViewText(R.id.webcam_city_w, AppUtils.getStringPref(context, "WIDGET_CITY", context.getString(R.string.widget_not_set)));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

}
