/*
 * Shows a search screen with two inputs: a city-name field that suggests names read from the
 * webcam database, and a plain field for a geocode search, each handed to its own click listener
 * together with the application context. onCreate opens the database, fills the suggestions, wires
 * the two buttons, then creates the ad view and records the screen. Both exits, the back key and
 * the action bar home button, close that database and then navigate up. The ad view, which may be
 * null, follows the activity's pause, resume and destroy only while ads are enabled.
 */
package app.quatedor;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import cls.db.WebCamDatabase;
import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import com.google.android.gms.ads.AdView;

/** Gestisce la ricerca delle webcam per stringa */
public class SearchActivity extends FragmentActivity
{
  /** Nome della classe, utilizzato come tag per le segnalazioni */
  final String TAG = SearchActivity.class.getName();
  /**                          DB con le webcam                                   */
  WebCamDatabase database;
  /**
   * Stays null if no ad view is created; every lifecycle hook checks both AppUtils.adsEnabled and
   * null before using it.
   */
  private AdView adHelper = null;

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    // Releases the database opened in onCreate; the home case in onOptionsItemSelected does the
    // same, so either exit path closes it.
    database.close();
    AppUtils.navigateUp(this);
  }// onBackPressed()


  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search);
    Context context = getApplicationContext();

    Button textSearchButton = (Button) findViewById(R.id.search_button);
    Button geocodeSearchButton = (Button) findViewById(R.id.search_button_geo);

    AutoCompleteTextView editText = (AutoCompleteTextView) findViewById(R.id.autocomplete);
    EditText editText_Geo = (EditText) findViewById(R.id.edittext_geo);

    ActionBar actionBar = getActionBar();
    assert actionBar != null;
    actionBar.setIcon(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);

    // Kept in a field, not a local, so that both exit paths can close it.
    database = new WebCamDatabase(context);
    // If the database can't be opened, no city is suggested.
    String cityNames[] = {};
    try
    {
      database.openDatabase();
      cityNames = database.getCityNames();
    }
    catch(Exception e)
    {
      AppUtils.logException(getApplication(), e, TAG);
    }
    // The adapter filters the city names against the typed text; with an empty array the field
    // still accepts input but offers nothing.
    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cityNames);
    editText.setAdapter(adapter);

    // The text search reads the autocomplete field and the geocode search reads the plain edit
    // text.
    textSearchButton.setOnClickListener(new SearchTextClickListener(this, editText, context));
    geocodeSearchButton.setOnClickListener(new GeocodeClickListener(this, editText_Geo, context));

    //nasconde la tastiera all'avvio
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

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

    super.onDestroy();
  }// onDestroy()


  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean handled = false;
    switch (item.getItemId())
    {
      case android.R.id.home:
        // Same release as in onBackPressed, done before navigating up.
        database.close();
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
    if (AppUtils.adsEnabled && adHelper != null)
    {
      adHelper.pause();
    }
    super.onPause();
  }// onPause()


  @Override
  public void onResume()
  {
    // Resumes the ad after super, the mirror of onPause, which pauses it before super.
    super.onResume();

    if (AppUtils.adsEnabled && adHelper != null)
    {
      adHelper.resume();
    }
  }// onResume()
}// class SearchActivity
