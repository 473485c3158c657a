package app.signinclient;

import signin.SignInResponse;

/** Receives the response that arrives with sign-in callback code 8. */
public interface BaseSignInCallbacks {
    /**
     * Only the response is passed; the callback code that carried it is not.
     */
    void onSignInComplete(SignInResponse response);
}
