/*
 * Shows the app preferences and keeps four check boxes and two radio groups in step with values
 * stored through AppUtils. onCreate reads each stored value with its default, marks the matching
 * widget, and registers this activity as the click listener of the check boxes only. onClick turns
 * a check box id into its preference key and writes the box's new state as a boolean.
 * onRadioButtonClicked writes the map type or temperature unit as an int code and shows a notice.
 * The keys and codes here must match the ones other screens read, for example TEMP, which
 * WebCamActivity reads once in onCreate.
 */
package app.quatedor;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import com.google.android.gms.ads.AdView;

/** Gestisce le preferenze.
 * Permette agli utenti di modificare le impostazioni dell'App */
public class SettingsActivity extends FragmentActivity implements View.OnClickListener
{
  /** Nome della classe, utilizzato come tag per le segnalazioni */
  private final String TAG = SettingsActivity.class.getName();
  /** Contesto corrente */
  private Context context;
  /** Bottone della scelta della modalita' di visualizzazione della mappa */
  private RadioButton mapTypeButton;
  /** Bottone per la scelta dell'unita' di temperatura */
  private RadioButton tempButton;
  /**
   * Stays null if no ad view is created; each lifecycle hook checks it together with
   * AppUtils.adsEnabled.
   */
  private AdView adHelper = null;

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    AppUtils.navigateUp(this);
  }// onBackPressed()


  @Override
  public void onClick(View buttonView)
  {
    String key = "";

    // Each id maps to the same key onCreate reads that box from; a renamed key here would write a
    // value no screen reads.
    switch (buttonView.getId())
    {
      case R.id.checkBoxTraffic:
        key = "keyTraffic";
        break;

      case R.id.checkBoxMyposition:
        key = "keyMyPosition";
        break;

      case R.id.auto_refresh:
        key = "refresh";
        break;

      case R.id.sreen_active:
        key = "screen";
        break;

      default:
        break;
    }// switch

    // The cast holds because onCreate registers this listener on check boxes only; by the time
    // onClick runs the box has already toggled, so isChecked gives the new value.
    AppUtils.setBoolPref(context, key, ((CheckBox) buttonView).isChecked());
  }// onClick()


  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.settings);
    context = getApplicationContext();

    ActionBar actionBar = getActionBar();
    assert actionBar != null;
    actionBar.setIcon(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);

    /*Recupero le informazioni sui checkbox e imposto i listener*/
    CheckBox trafficBox = (CheckBox) findViewById(R.id.checkBoxTraffic);
    {
      // Traffic and my-position default to true, refresh and screen to false; the defaults must
      // match those used where the values are read, as SingleImage and WebCamActivity both read
      // refresh with false.
      boolean traffic = AppUtils.getBoolPref(context, "keyTraffic", true);
      trafficBox.setChecked(traffic);
      trafficBox.setOnClickListener(this);
    }

    CheckBox myPositionBox = (CheckBox) findViewById(R.id.checkBoxMyposition);
    {
      boolean myPosition = AppUtils.getBoolPref(context, "keyMyPosition", true);
      myPositionBox.setChecked(myPosition);
      myPositionBox.setOnClickListener(this);
    }

    CheckBox refreshBox = (CheckBox) findViewById(R.id.auto_refresh);
    {
      boolean refresh = AppUtils.getBoolPref(context, "refresh", false);
      refreshBox.setChecked(refresh);
      refreshBox.setOnClickListener(this);
    }

    CheckBox screenBox = (CheckBox) findViewById(R.id.sreen_active);
    {
      boolean screen = AppUtils.getBoolPref(context, "screen", false);
      screenBox.setChecked(screen);
      screenBox.setOnClickListener(this);
    }

    /*Recupero le informazioni sui bottoni radio*/
    {
      // Stored codes: 1 normal, 2 satellite, 3 terrain, 4 hybrid, the same codes
      // onRadioButtonClicked writes; a stored 4, for example, selects the HYBRID button.
      int mapType = AppUtils.getIntPref(context, "MAP_TYPE", 1);
      switch (mapType)
      {
        case 1:
          mapTypeButton = (RadioButton) findViewById(R.id.NORMAL);
          break;
        case 4:
          mapTypeButton = (RadioButton) findViewById(R.id.HYBRID);
          break;
        case 2:
          mapTypeButton = (RadioButton) findViewById(R.id.SATELLITE);
          break;
        case 3:
          mapTypeButton = (RadioButton) findViewById(R.id.TERRAIN);
          break;
      }// switch (mapType)

      // setChecked is not a click, so no click handler runs here and nothing is written back.
      mapTypeButton.setChecked(true);
    }// scope map type
    {
      // TEMP 0 is Celsius and 1 Fahrenheit; WebCamActivity turns 1 into the degree F label and
      // imperial units for its weather request.
      int temp = AppUtils.getIntPref(context, "TEMP", 0);
      switch (temp)
      {
        case 0:
          tempButton = (RadioButton) findViewById(R.id.cels);
          break;
        case 1:
          tempButton = (RadioButton) findViewById(R.id.far);
          break;
      }// switch (temp)

      tempButton.setChecked(true);
    }// scope temperature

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
        // Unlike the search screen there is no database to close before going up.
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


  /** Handler per la selezione dei bottoni
   * @param view bottone premuto */
  public void onRadioButtonClicked(View view)
  {
    // Is the button now checked?
    boolean checked = ((RadioButton) view).isChecked();

    // Check which radio button was clicked
    switch (view.getId())
    {
      case R.id.NORMAL:
        // Writes only when the clicked button ends checked, keeping the stored code tied to the
        // selected button.
        if (checked)
        {
          AppUtils.setIntPref(context, "MAP_TYPE", 1);
        }
        break;

      case R.id.HYBRID:
        if (checked)
        {
          AppUtils.setIntPref(context, "MAP_TYPE", 4);
        }
        break;

      case R.id.SATELLITE:
        if (checked)
        {
          AppUtils.setIntPref(context, "MAP_TYPE", 2);
        }
        break;

      case R.id.TERRAIN:
        if (checked)
        {
          AppUtils.setIntPref(context, "MAP_TYPE", 3);
        }
        break;

      case R.id.cels:
        if (checked)
        {
          // WebCamActivity reads TEMP only in onCreate, so a new unit shows the next time that
          // screen is created.
          AppUtils.setIntPref(context, "TEMP", 0);
        }
        break;

      case R.id.far:
        if (checked)
        {
          AppUtils.setIntPref(context, "TEMP", 1);
        }
        break;
    }// switch

    // Shown after every radio click, whatever its id or whether anything was written.
    Toast.makeText(context, context.getString(R.string.restart), Toast.LENGTH_SHORT).show();
  }// onRadioButtonClicked()


  @Override
  public void onResume()
  {
    super.onResume();

    // Resumed after super, the mirror of onPause, which pauses the ad before super.
    if (AppUtils.adsEnabled && adHelper != null)
    {
      adHelper.resume();
    }
  }
}
