package gmscommon;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AtomicBoolean so threads see the flag without locking; it resets only with the process.
 */
public final class PlayServicesUtil {
  /** Set once the availability notification has been cancelled in this process. */
  public static final AtomicBoolean notificationCanceled = new AtomicBoolean();

  private PlayServicesUtil() {}
}
