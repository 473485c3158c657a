package billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/** Reports the outcome of connecting the client to its state listener. */
public final class Dispatcher {
  public final BillingService client;
  public final BillingClientStateListener listener;

  public Dispatcher(BillingService client, BillingClientStateListener listener) {
    this.client = client;
    this.listener = listener;
  }

  /**
   * Calls onBillingSetupFinished directly on the calling thread, with no thread switch.
   */
  public void deliverResult(BillingResult result) {
    listener.onBillingSetupFinished(result);
  }
}
