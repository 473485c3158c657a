package gmsapi;

import android.os.Handler;

import app.signin.SignInCallbacksStub;
import app.signinclient.BaseSignInCallbacks;
import billing.TaskCompletionRunnable;
import signin.SignInResponse;

/**
 * Receives the sign-in response over the callback binder and hands it, on the handler's thread, to
 * TaskCompletionRunnable kind 3, which reports it to callbacks and then disconnects signInClient.
 */
public class SignInCoordinator extends SignInCallbacksStub implements BaseSignInCallbacks {
  public static final int DEFAULT_MODE = 0;

  public final ApiManager.ClientCallbacks callbacks;
  public final SignInClient signInClient;
  private final Handler handler;

  /**
   * Callbacks run on the handler's thread, so the handler passed here chooses that thread.
   */
  public SignInCoordinator(Handler handler, ApiManager.ClientCallbacks callbacks, SignInClient signInClient) {
    this.handler = handler;
    this.callbacks = callbacks;
    this.signInClient = signInClient;
  }

  @Override
  public void onSignInComplete(SignInResponse response) {
    // Called on a binder thread; posting moves the reporting and the disconnect onto the handler's
    // thread, in post order.
    handler.post(new TaskCompletionRunnable(3, response, this));
  }

  /** The client that performed the sign-in. */
  public interface SignInClient {
    void disconnect();
  }
}
