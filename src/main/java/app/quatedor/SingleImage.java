package app.quatedor;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import com.google.android.gms.ads.AdView;

/** Visualizza in schermo intero l'immagine della webcam
 * @see WebCamActivity */
public class SingleImage extends FragmentActivity
{
  /** Nome della classe, usata come tag per le segnalazioni */
  final String TAG = SingleImage.class.getName();
  /** Contesto dell'applicazione */
  Context context;
  /** Barra di progresso che indica il caricamento in corso dell'immagine */
  ProgressBar progressBar;
  /** Indica se c'e' da caricare l'immagine */
  boolean imageLoadPending = false;
  /** URL dell'immagine */
  private String imageUrl;
  /** ImageView usata per visualizzare l'immagine a pieno schermo */
  private ImageView imageView;
  /** Indica se il refresh dell'immagine e' abilitato */
  private boolean refreshEnabled = false;
  /** Indica se si e' in fase di refresh */
  boolean loading = false;
  private AdView adHelper = null;


  /** Ricarica l'immagine se e' richiesto un nuovo caricamento */
  final void loadImage()
  {
    // Runs at most one load per request. The flag is cleared right after the task starts, so
    // repeated calls do nothing until it is set again.
    if (imageLoadPending)
    {
      imageView.setScaleType(ImageView.ScaleType.CENTER);
      new ImageLoadTask(SingleImage.this, imageView).execute(imageUrl);
      imageLoadPending = false;
    }// if
  }// loadImage()


  /**
   * Avvia il thread per il refresh dell'immagine
   */
  public void startRefresh()
  {
    // loading is set before the thread starts, so onPause and onDestroy see a running refresh and
    // clear it.
    loading = true;
    new ImageRefreshThread(SingleImage.this).start();
  }// startRefresh()


  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    AppUtils.navigateUp(this);
  }// onBackPressed()


  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }// onConfigurationChanged()


  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.image);

    context = getApplicationContext();

    ActionBar actionBar = getActionBar();
    assert actionBar != null;
    actionBar.setIcon(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);

    progressBar = (ProgressBar) findViewById(R.id.progressBar_image);
    imageView = (ImageView) findViewById(R.id.image_single);

    Bundle bundle = getIntent().getExtras();

    if (bundle != null)
    {
      // If the extra is missing, imageUrl keeps its previous value, which is null on a fresh
      // start.
      if (bundle.getString("image") != null)
        imageUrl = bundle.getString("image");
    }// if (bundle != null)

    // The first load always runs; the refresh thread only adds repeated loads when the "refresh"
    // preference is on.
    new ImageLoadTask(SingleImage.this, imageView).execute(imageUrl);

    AppUtils.keepScreenOn(context, getWindow());

    // Uses the same key and default as the checkbox in SettingsActivity.
    refreshEnabled = AppUtils.getBoolPref(context, "refresh", false);

    if (refreshEnabled)
    {
      startRefresh();
    }// if

    /**Inserimento Ads**/
    adHelper = AppUtils.createAdView(context, getWindow().getDecorView().getRootView());

    AppUtils.trackScreen(getApplication(), TAG);
  }// onCreate()


  @Override
  public void onDestroy()
  {
    if (AppUtils.adsEnabled && adHelper != null)
    {
      adHelper.destroy();
    }

    // Clearing loading marks the refresh as stopped, so onResume can start a fresh one.
    if (loading)
    {
      try
      {
        loading = false;
        Thread.interrupted();
      }
      catch(Exception e)
      {
        AppUtils.logException(getApplication(), e, TAG);
      }
    }// if

    super.onDestroy();
  }// onDestroy()


  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean handled = false;
    switch (item.getItemId())
    {
      case android.R.id.home:
        handled = AppUtils.navigateUp(this);
        break;
      default:
        handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }// onOptionsItemSelected()


  @Override
  public void onPause()
  {
    if (AppUtils.adsEnabled)
    {
      if (adHelper != null)
        adHelper.pause();
    }

    if (loading)
    {
      try
      {
        loading = false;
        Thread.interrupted();
      }
      catch(Exception e)
      {
        AppUtils.logException(getApplication(), e, TAG);
      }
    }// if

    super.onPause();
  }// onPause()


  @Override
  public void onResume()
  {
    super.onResume();

    // Refresh restarts on every resume while enabled, pairing with the stop in onPause, unless the
    // one that onCreate started still runs.
    if (refreshEnabled && !loading)
    {
      try
      {
        startRefresh();
      }
      catch(Exception e)
      {
        AppUtils.logException(getApplication(), e, TAG);
      }
    }// refreshEnabled

    if (AppUtils.adsEnabled && adHelper != null)
    {
      adHelper.resume();
    }// if
  }// onResume()
}// class SingleImage
