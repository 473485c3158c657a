package gmsapi;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/** What TaskRunnable kind 4 needs to cancel the availability notification. */
public final class AvailabilityNotifier {
  public final GoogleApiAvailability availability;
  public final Context context;

  /**
   * Neither argument is checked for null; both are kept as given.
   */
  public AvailabilityNotifier(GoogleApiAvailability availability, Context context) {
    this.availability = availability;
    this.context = context;
  }
}
