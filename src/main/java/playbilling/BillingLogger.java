/*
 * Writes billing warnings to the Android log at warn level; it cannot be instantiated.
 */
package playbilling;

import android.util.Log;

public final class BillingLogger {
  public static void logWarn(String tag, String msg) {
    Log.w(tag, msg);
  }

  private BillingLogger() {}
}
