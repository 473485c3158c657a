package gmsapi;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import gmsinternal.AccountAccessor;

public final class ApiManager {

  /** Where a client learns the outcome of its sign-in. */
  public interface ClientCallbacks {
    void onSignInSuccess(AccountAccessor accessor, Set<Scope> scopes);

    void onSignInFailed(ConnectionResult result);
  }

  private ApiManager() {}
}
