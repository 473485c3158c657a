package app.signin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Subclass of {@link android.os.Handler} whose {@link android.os.Handler#dispatchMessage} cannot be overridden further.
 */
public class CallbackHandler extends Handler {

    /**
     * Binds to the calling thread's looper. That thread must have one, or construction fails.
     */
    public CallbackHandler() {
        super();
    }

    public CallbackHandler(Looper looper) {
        super(looper);
    }

    /**
     * Creates a handler on the given looper that passes messages to the given callback first.
     */
    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    /**
     * Keeps the standard order: the message's own callback first, then Handler.Callback, then
     * handleMessage.
     */
    @Override
    public final void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
