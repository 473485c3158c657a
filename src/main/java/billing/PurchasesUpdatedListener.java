/*
 * Listener notified with a billing result and its purchases, which may be null.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {

  void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
