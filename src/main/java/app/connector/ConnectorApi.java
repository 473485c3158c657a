package app.connector;

import android.os.Bundle;

/**
 * The connector side of the analytics relays: where app.analytics delivers its messages.
 */
public interface ConnectorApi {

    /** Receives a relayed message: code 3 for a forwarded event, 2 for a subscribed event. */
    interface MessageListener {
        void onMessageTriggered(int code, Bundle data);
    }
}
