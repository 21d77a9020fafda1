package app.quatedor;

import android.app.Application;

import cls.webcamitaliafree.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Application subclass that holds one lazily created tracker for each TrackerType.
 */
public class QuateDorAnalytics extends Application
{
  /**
   * Mappa contenente il tracker
   * @see TrackerType
   */
  HashMap trackers = new HashMap();

  /**
   * Ottiene le informazioni di tracking
   * @param TrackerId tipo di tracker
   * @return Il Tracker relativo al tipo passato per parametro
   */
  public synchronized Tracker getTracker(TrackerType TrackerId)
  {
    // Synchronized so that concurrent first calls for a type create a single tracker. Every type
    // is built from the same global_tracker configuration.
    if (!trackers.containsKey(TrackerId))
    {
      Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
      trackers.put(TrackerId, t);

    }// if (!trackers.containsKey(TrackerId))

    return (Tracker) trackers.get(TrackerId);
  }// getTracker()
}// class QuateDorAnalytics
