package gmsapi;

import com.google.android.gms.common.ConnectionResult;

public final class ApiManager {

  /** Where a client learns that its sign-in failed. */
  public interface ClientCallbacks {
    void onSignInFailed(ConnectionResult result);
  }

  private ApiManager() {}
}
