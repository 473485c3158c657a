package gmsapi;

import com.google.android.gms.common.ConnectionResult;

import gmsinternal.AccountAccessor;

/**
 * Holds only the ClientCallbacks interface; not instantiable.
 */
public final class ApiManager {

  /** Where a client learns whether its sign-in succeeded, with the resolved account's accessor. */
  public interface ClientCallbacks {
    void onSignInSuccess(AccountAccessor accessor);

    void onSignInFailed(ConnectionResult result);
  }

  private ApiManager() {}
}
