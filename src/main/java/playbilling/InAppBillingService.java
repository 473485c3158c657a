package playbilling;

import android.os.Bundle;
import android.os.RemoteException;

/** The Play billing service binder, as far as the client's queries use it. */
public interface InAppBillingService {
  /**
   * Throws RemoteException when the binder call fails, for example when the service process dies.
   */
  Bundle queryItems(int apiVersion, String packageName, String skuType, String productId, Bundle extras)
      throws RemoteException;
}
