package billing;

import android.content.Context;

import playbilling.InAppBillingService;

/**
 * The billing client's state as the runnables see it: its context, the bound service (null while
 * disconnected), the connection state and the receiver that holds the purchases listener.
 */
public final class BillingService {
  public final Context context;
  public final BroadcastManager broadcastManager;
  public int connectionState;
  public InAppBillingService service;

  /**
   * listener may be null; it is passed to the receiver unchanged.
   */
  public BillingService(Context context, PurchasesUpdatedListener listener) {
    this.context = context;
    // Built once, so the purchases listener is fixed for the lifetime of this object.
    this.broadcastManager = new BroadcastManager(new PurchaseReceiver(listener));
  }

  public static final class BroadcastManager {
    public final PurchaseReceiver receiver;

    public BroadcastManager(PurchaseReceiver receiver) {
      this.receiver = receiver;
    }
  }
}
