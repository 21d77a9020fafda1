package app.quatedor;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import cls.db.CityData;
import cls.db.WebCamDatabase;
import cls.util.AppUtils;
import cls.webcamitaliafree.R;
import app.widget.Widget;

import com.google.android.gms.ads.AdView;

import java.net.URL;

import org.json.JSONObject;

/** Visualizza la webcam corrente, cioe' le info come limmagine, il meteo e altro  */
public class WebCamActivity extends FragmentActivity
{
  /** Contesto corrente */
  static Context context;
  /** Nome della classe, utilizzato come tag per le segnalazioni */
  static final String TAG = WebCamActivity.class.getName();
  /** Indica se si è in fase di refresh */
  static boolean refreshRunning = false;
  /**
   * Latitudine e longitudine della webcam attuale
   */
  static double latitude = 0, longitude = 0;
  /** URL immagine */
  static String imageUrl;
  /** Java Script Object Notation contenente le info meteo*/
  static JSONObject weatherMain;
  /** Testo della risposta meteo, riempito da JsonDownloadTask */
  static StringBuilder jsonBuilder;
  /** Nome e coordinate ("lat;lon") della webcam attuale, per le segnalazioni */
  static String webcamTitle, webcamSnippet;
  /************************************************************************************************/
  /** Barra di progresso che indica il caricamento in corso dell'immagine */
  ProgressBar progressBar;
  /** Indica se c'e' da caricare limmagine */
  static boolean imageRefreshPending = false;
  /** Indica l'unità di misura della temperatura. Puo' essere Celsius o Farhenheit */
  static private int tempUnit;
  /** Linea di separazione delle info sulla webcam */
  private static TableRow separatorRow, weatherInfoRow;
  /** Testo delle info sulla webcam */
  private static TextView weatherInfoText, weatherText, moreText, cityText, urlText;
  /** ImageView dove si visualizza l'immagine relativa alla webcam corrente */
  private static ImageView imageView;
  /** URL della webcam */
  private static String webcamUrl = null;
  /** Parametro delle unità di misura per la richiesta del meteo */
  private static String unitsParam = "&units=metric";
  /** Indica se il refresh dell'immagine è abilitato */
  private static boolean refreshEnabled = false;
  /** Testo con la temperatura */
  static StringBuilder tempText;
  /**
   * Static so that the static helpers can log through it; it is set in onCreate.
   */
  public static Application application = null;
  /** Oggetto per la creazione e la gestione di pubblicità */
  private AdView adHelper = null;

  /** Applica l'animazione di fading alla vista
   * @param view vista
   * @param fadeIn indica se il fading e' in entrata */
  public static void fadeView(View view, boolean fadeIn)
  {
    // Uses the static context, so it is valid only after onCreate has run.
    Animation animation = null;

    if (fadeIn)
    {
      animation = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in);
    }
    else
    {
      animation = AnimationUtils.loadAnimation(context, R.anim.anim_fade_out);
    }// else

    if (animation != null)
    {
      animation.reset();

      if (view != null)
      {
        view.clearAnimation();
        view.startAnimation(animation);
      }// if
    }// if

    assert animation != null;
    // Keeps the view at the last frame of the animation once it ends, instead of snapping back.
    animation.setFillAfter(true);

    if (fadeIn)
      animation.setAnimationListener(new FadeInListener(view));
    else
      animation.setAnimationListener(new HideAfterAnimationListener(view));
  }// fadeView()


  /** Visualizza le info relative al meteo della webcam attuale */
  public static void showWeather()
  {
    // Reads the static weatherMain and writes the static views, so onCreate must have bound them
    // first. If a read fails after the temperature, tempText becomes "N.A." and the info text
    // keeps whatever lines were built before the failure.
    String text = "";
    String unit = "";

    if (weatherMain == null)
    {
      tempText = new StringBuilder("N.A.");
    }
    else
    {
      if (weatherMain.has("main"))
      {
        try
        {
          // weatherMain is replaced by its "main" object, and all fields below are read from that
          // object.
          weatherMain = weatherMain.getJSONObject("main");
          //leggo la temperatura nell'unità scelta.
          //Aggiungo anche il testo con le info meteo
          if (1 == tempUnit)
          {
            unit = "° F";
          }
          else
            unit = "° C";

          // Rounds to two decimals, as min, max and humidity below. For example, 21.456 becomes
          // 2145.6, rounds to 2146, and is shown as 21.46 plus the unit.
          tempText =
            new StringBuilder(Math.round((weatherMain.getDouble("temp") * 100.0)) / 100.0 + unit);

          try
          {
            //aggiungo le info sulla temperatura minima
            text = context.getString(R.string.temp_min) + Math.round((weatherMain.getDouble("temp_min")) *
                                                         100.0) / 100.0 + unit + "\n\n";

            //aggiungo le info sulla temperatura massima
            text = text + context.getString(R.string.temp_max) + Math.round((weatherMain.getDouble("temp_max")) *
                                                                100.0) / 100.0 + unit + "\n\n";

            //aggiungo le info sull'umidità
            text = text + context.getString(R.string.humidity) + Math.round((weatherMain.getDouble("humidity")) *
                                                                100.0) / 100.0 + "%" + "\n\n";

            //aggiungo le info sulla pressione atmosferica
            text = text + context.getString(R.string.pressure) + ((weatherMain.getDouble("pressure")));
          }
          catch(Exception e)
          {
            AppUtils.logException(application, e, TAG);
            tempText = new StringBuilder("N.A.");
          }// catch
        }
        catch(Exception e)
        {
          AppUtils.logException(application, e, TAG);
          tempText = new StringBuilder("N.A.");
        }
      }// if

      // moreText becomes visible whenever any weather reply exists, even if it has no "main"
      // object.
      moreText.setVisibility(View.VISIBLE);
    }// else

    weatherText.setText(String.format(context.getString(R.string.weather_temp_text), tempText));
    weatherInfoText.setText(text);
  }// showWeather()


  /** Carica le info sulla location (latitudine e longitudine) della webcam corrente */
  private static void loadLocation()
  {
    // "lat" and "lon" must hold numeric strings before this screen opens. Otherwise parseDouble
    // throws NumberFormatException, and onCreate does not catch it.
    latitude = Double.parseDouble(AppUtils.getStringPref(context, "lat", ""));
    longitude = Double.parseDouble(AppUtils.getStringPref(context, "lon", ""));
  }// loadLocation()


  /**
   * Aggiunge alla prima schermata la webcam corrente
   * @see Widget
   */
  private void addWidget()
  {
    // Needs a loaded webcam URL and a bound city label; without them, only the error toast is
    // shown.
    if ((webcamUrl == null) || (cityText == null))
    {
      Toast.makeText(context, getString(R.string.widget_setted_error), Toast.LENGTH_SHORT).show();
    }
    else
    {
      // Both preferences are written before the broadcast is sent. Appending "" turns the label's
      // CharSequence into a String.
      AppUtils.setStringPref(context, "WIDGET_URL", webcamUrl);
      AppUtils.setStringPref(context, "WIDGET_CITY", cityText.getText() + "");

      Intent updateIntent = new Intent(context, Widget.class);
      updateIntent.setAction(Widget.receiverAction);

      AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

      if (appWidgetManager != null)
      {
        // All placed widget ids go with the broadcast. With no widget placed, the array is empty
        // and the success toast still shows.
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, Widget.class));
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(updateIntent);
        Toast.makeText(context, getString(R.string.widget_setted), Toast.LENGTH_SHORT).show();
      }
      else
        Toast.makeText(context, getString(R.string.widget_setted_error), Toast.LENGTH_SHORT).show();
    }// else
  }// addWidget()


  /** Ricarica l'immagine in maniera asincrona */
  final void reloadImage()
  {
    // Only reloads while a refresh is pending, and the flag is cleared right after the task
    // starts. loadWebcam clears it when no city matches the coordinates.
    if (imageRefreshPending)
    {
      imageView.setScaleType(ImageView.ScaleType.CENTER);
      new WebCamImageLoadTask(WebCamActivity.this, imageView).execute(webcamUrl);
      imageRefreshPending = false;
    }// if
  }// reloadImage


  /** Segnala il problema ad un amministratore del server */
  final void reportProblem()
  {
    Intent mail = new Intent(Intent.ACTION_SEND);
    mail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    String[] to = {context.getString(R.string.email)};
    mail.putExtra(Intent.EXTRA_EMAIL, to);

    String mess = context.getString(R.string.action_report_not_work);
    // The "%1" placeholder in the resource text is replaced by the current webcam URL, if any.
    mess = mess.replace("%1", webcamUrl == null ? "" : webcamUrl);

    mail.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
    mail.putExtra(Intent.EXTRA_TEXT, mess);

    // The message/rfc822 type limits the chooser to apps that handle mail.
    mail.setType("message/rfc822");

    startActivity(Intent.createChooser(mail, context.getString(R.string.report_not_work)));
  }// reportProblem


  /**
   * Avvia il thread per il refresh dell'immagine
   */
  public void startRefresh()
  {
    // refreshRunning is set before the thread starts, so onPause and onDestroy see the refresh as
    // running.
    refreshRunning = true;
    new WebCamRefreshThread(WebCamActivity.this).start();
  }// startRefresh()


  /**
   * Carica le info sulla webcam specificata
   */
  public void loadWebcam()
  {
    URL url = null;
    // Set again only when a city is found, so that an offline or not-found screen keeps no earlier
    // webcam for the widget or the report.
    webcamUrl = null;

    // Without network the database is not opened, and the city label shows the offline error in
    // red.
    if (AppUtils.isNetworkAvailable(context))
    {
      WebCamDatabase db = new WebCamDatabase(context);
      // Stays null, and shows as not found, if the database can't be opened.
      CityData city = null;
      try
      {
        db.openDatabase();
        // The city is looked up by the coordinates read in loadLocation.
        city = db.findCityByLatLon(latitude, longitude);
      }
      catch(Exception e)
      {
        AppUtils.logException(application, e, TAG);
      }

      if (city != null && city.size() > 0)
      {
        // Only the first webcam and the first name of the matched city are used.
        webcamUrl = (String) city.webcams.get(0);
        webcamTitle = (String) city.names.get(0);
        webcamSnippet = city.lats.get(0) + ";" + city.lons.get(0);

        try
        {
          url = new URL(webcamUrl);
        }
        catch(Exception e)
        {
          AppUtils.logException(application, e, TAG);
        }
        assert url != null;
        cityText.setText(context.getString(R.string.city) + " " + city.names.get(0));
        urlText.setText
          (
            context.getString(R.string.web) + " " + url.getProtocol() +
            "://" + url.getHost()
          );

        // A TEMP value of 1 switches the weather request to imperial units, matching the
        // Fahrenheit label in showWeather; otherwise it asks for metric units.
        if (1 == tempUnit)
          unitsParam = "&units=imperial";
        else
          unitsParam = "&units=metric";

        String jsonUrlStr = "http://api.openweathermap.org/data/2.5/weather?lat=" +
                            latitude + "&lon=" + longitude + unitsParam
                            + "&appid=YOUR_OPENWEATHERMAP_APP_ID";

        new JsonDownloadTask().execute(jsonUrlStr);

        new WebCamImageLoadTask(WebCamActivity.this, imageView).execute(webcamUrl);

      }// if (city != null)
      else
      {
        cityText.setText(context.getString(R.string.error_lat));
        cityText.setTextColor(Color.RED);

        AppUtils.logException
          (
            application,
            new Exception("Not found--> lat" + latitude + ";lon" +
                          longitude),
            TAG
          );

        // No image is left pending for coordinates without a city, so a manual refresh or a turn
        // to landscape does nothing.
        imageRefreshPending = false;
      }// else for if (city != null)

      // Closed on both the found and not-found paths once the lookup is done.
      db.close();
    }// if (isOnline())
    else
    {
      cityText.setText(context.getString(R.string.error_isonline));
      cityText.setTextColor(Color.RED);
      weatherText.setText(null);
    }// else
  }// loadWebcam()


  /** Apre l'immagine a schermo intero. */
  public void openSingleImage()
  {
    // Passes imageUrl, not webcamUrl, as the "image" extra that SingleImage reads. CLEAR_TOP
    // removes any activities above an existing SingleImage instead of stacking another one.
    Intent intent = new Intent();
    intent.setClass(context, SingleImage.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("image", imageUrl);
    startActivity(intent);
  }// openSingleImage()


  /** Handler del bottone per il report dei problemi
   * @param view Bottone premuto */
  public void messageDialog(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.report_not_work))
           .setItems(R.array.array_feedback, new FeedbackDialogListener(this));

    AlertDialog dialog = builder.create();
    dialog.show();
  }// messageDialog()


  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    AppUtils.navigateUp(this);
  }// onBackPressed()


  @Override
  public void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);

    // Called only when the activity handles orientation changes itself. Turning to landscape opens
    // the full-screen image while a refresh is pending.
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    {
      if (WebCamActivity.imageRefreshPending)
        openSingleImage();
    }// if orientation
  }// onConfigurationChanged()


  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.webcam);

    // context and application are static and used by the static helpers, so they are set before
    // anything else.
    context = getApplicationContext();
    application = getApplication();
    ActionBar actionBar = getActionBar();
    assert actionBar != null;
    actionBar.setIcon(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);

    cityText = (TextView) findViewById(R.id.webcam_city);
    urlText = (TextView) findViewById(R.id.webcam_url);
    weatherText = (TextView) findViewById(R.id.weather_text);
    weatherInfoRow = (TableRow) findViewById(R.id.weather_info);
    separatorRow = (TableRow) findViewById(R.id.sep_more);
    imageView = (ImageView) findViewById(R.id.image);
    // tempUnit must be read before loadWebcam, which picks the weather request units from it.
    tempUnit = AppUtils.getIntPref(context, "TEMP", 0);
    moreText = (TextView) findViewById(R.id.imageMore);
    weatherInfoText = (TextView) findViewById(R.id.weather_info_text);
    progressBar = (ProgressBar) findViewById(R.id.progressBar_webcam);

    // Views and tempUnit are bound above because loadWebcam writes to them at once. The location
    // must load first because the city lookup uses it.
    loadLocation();
    loadWebcam();

    AppUtils.keepScreenOn(context, getWindow());

    refreshEnabled = AppUtils.getBoolPref(context, "refresh", false);

    if (refreshEnabled)
    {
      startRefresh();
    }// refreshEnabled

    /**Inserimento Ads**/
    adHelper = AppUtils.createAdView(context, getWindow().getDecorView().getRootView());

    AppUtils.trackScreen(getApplication(), TAG);
  }// onCreate()


  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.main_web, menu);
    return super.onCreateOptionsMenu(menu);
  }// onCreateOptionsMenu()


  @Override
  public void onDestroy()
  {
    if (AppUtils.adsEnabled)
    {
      if (adHelper != null)
        adHelper.destroy();
    }

    // Clearing refreshRunning marks the refresh as stopped, so onResume can start a new one.
    if (refreshRunning)
    {
      try
      {
        refreshRunning = false;
        Thread.interrupted();
      }
      catch(Exception e)
      {
        AppUtils.logException(application, e, TAG);
      }
    }// refreshRunning

    super.onDestroy();
  }// onDestroy()


  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Home returns at once. Widget and refresh fall through to super, and super's result is
    // returned.
    switch (item.getItemId())
    {
      case android.R.id.home:
        return AppUtils.navigateUp(this);

      case R.id.action_widget:
        addWidget();
        break;

      case R.id.action_refresh:
        reloadImage();
        break;

      default:
        break;
    }// switch

    return super.onOptionsItemSelected(item);
  }// onOptionsItemSelected()


  @Override
  public void onPause()
  {
    if (AppUtils.adsEnabled)
    {
      if (adHelper != null)
        adHelper.pause();
    }

    if (refreshRunning)
    {
      try
      {
        refreshRunning = false;
        Thread.interrupted();
      }
      catch(Exception e)
      {
        AppUtils.logException(application, e, TAG);
      }
    }// if (refreshRunning)

    super.onPause();
  }// onPause()


  @Override
  public void onResume()
  {
    super.onResume();

    // Not while the refresh that onCreate started still runs.
    if (refreshEnabled && !refreshRunning)
    {
      try
      {
        startRefresh();
      }
      catch(Exception e)
      {
        AppUtils.logException(application, e, TAG);
      }
    }// refreshEnabled

    if (AppUtils.adsEnabled)
    {
      if (adHelper != null)
        adHelper.resume();
    }
  }// onResume()


  /**
   * Mostra o meno le informazioni sulla webcam.
   * @param view testo premuto, aggiornato con l'etichetta corrente
   */
  public void toggle_contents(View view)
  {
    TextView text = (TextView) view;
    // Only GONE counts as hidden; any other visibility makes the next tap fade the rows out.
    if (weatherInfoRow.getVisibility() == View.GONE)
    {
      fadeView(weatherInfoRow, true);
      fadeView(separatorRow, true);
      text.setText(getString(R.string.less_info));
    }// if visibilita'
    else
    {
      fadeView(weatherInfoRow, false);
      fadeView(separatorRow, false);
      text.setText(getString(R.string.more_info));
    }// else
  }// toggle_contents()
}// class WebCamActivity
