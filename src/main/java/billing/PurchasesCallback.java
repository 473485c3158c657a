/*
 * Callback that receives a list of purchases, which may be empty.
 */
package billing;

import java.util.List;

public interface PurchasesCallback {
  void onResult(List purchases);
}
