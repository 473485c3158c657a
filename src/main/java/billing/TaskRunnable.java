/*
 * Runs one deferred action, chosen by kind, on the single stored payload. The actions answer
 * billing listeners with the fixed async result or an empty list, reset a dropped connection,
 * cancel a Play services notification, fail sign-in, or run a wrapped Runnable. The payload's type
 * must match its kind or the cast throws.
 */
package billing;

import android.app.NotificationManager;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import gmsapi.AvailabilityNotifier;
import gmsapi.SignInCoordinator;
import gmscommon.PlayServicesUtil;

import java.util.ArrayList;

import playbilling.ImmutableList;
import playbilling.RegularImmutableList;
import playbilling.UnmodifiableIterator;

public final class TaskRunnable implements Runnable {

  public final int kind;
  public final Object payload;

  public TaskRunnable(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        AcknowledgePurchaseResponseListener responseListener = (AcknowledgePurchaseResponseListener) this.payload;
        BillingResult billingResult = BillingConstants.ASYNC_RESULT;
        responseListener.onAcknowledgePurchaseResponse(billingResult);
        return;
      case 1:
        PurchasesCallback purchasesCallback2 = (PurchasesCallback) this.payload;
        BillingResult billingResult2 = BillingConstants.ASYNC_RESULT;
        UnmodifiableIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        // The callback gets the shared empty list, not a fresh one.
        purchasesCallback2.onResult(RegularImmutableList.EMPTY);
        return;
      case 2:
        Dispatcher dispatcher = (Dispatcher) this.payload;
        // The state is marked disconnected and the service cleared before the reset result is
        // delivered, so a listener that reads the client during delivery already sees it
        // disconnected.
        dispatcher.client.connectionState = BillingClient.ConnectionState.DISCONNECTED;
        dispatcher.client.service = null;
        dispatcher.deliverResult(BillingConstants.CONNECTION_RESET_RESULT);
        return;
      case 3:
        ProductDetailsResponseListener listListener = (ProductDetailsResponseListener) this.payload;
        BillingResult billingResult3 = BillingConstants.ASYNC_RESULT;
        // A new ArrayList is passed each time, unlike the shared list in kind 1.
        listListener.onProductDetailsResponse(billingResult3, new ArrayList<>());
        return;
      case 4:
        AvailabilityNotifier notifier = (AvailabilityNotifier) this.payload;
        GoogleApiAvailability availability = notifier.availability;
        Context context = notifier.context;
        availability.getClass();
        // getAndSet on the shared flag lets only the first caller cancel the notification, and
        // later runs skip it.
        if (!PlayServicesUtil.notificationCanceled.getAndSet(true)) {
          try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
              notificationManager.cancel(10436);
            }
          } catch (SecurityException ignored) {
            // A SecurityException from the notification service is ignored, and because the flag
            // stays set no retry follows.
            return;
          }
        }
        return;
      case 5:
        ((SignInCoordinator) this.payload).callbacks.onSignInFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
        return;
      default:
        // Resets to the default thread priority, so the wrapped task does not inherit a raised or
        // lowered one.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        ((Runnable) this.payload).run();
        return;
    }
  }

  /**
   * Wraps a Runnable as kind 6, which reaches the default branch of run().
   */
  public TaskRunnable(Runnable runnable) {
    this.kind = 6;
    this.payload = runnable;
  }
}
