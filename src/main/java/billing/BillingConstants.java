package billing;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

/**
 * Shared results that listeners tell apart by response code: SERVICE_TIMEOUT for a cancelled
 * request, SERVICE_DISCONNECTED for a reset connection.
 */
public final class BillingConstants {
  /** Reported to a listener whose asynchronous request took too long and was cancelled. */
  public static final BillingResult ASYNC_RESULT = BillingResult.newBuilder()
      .setResponseCode(BillingResponseCode.SERVICE_TIMEOUT)
      .setDebugMessage("Timeout communicating with service.").build();
  /** Reported to the connection listener when the connection attempt was reset. */
  public static final BillingResult CONNECTION_RESET_RESULT = BillingResult.newBuilder()
      .setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED)
      .setDebugMessage("Billing service connection was reset.").build();

  private BillingConstants() {}
}
