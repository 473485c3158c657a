package app.analytics;

import app.connector.ConnectorApi;
import app.measurement.MeasurementApi;

public final class EventRelay {
    public final ConnectorApi.MessageListener messageSink;

    public EventRelay(MeasurementApi eventHandler, ConnectorApi.MessageListener messageSink) {
        this.messageSink = messageSink;
        // From here on, every event that eventHandler reports passes through
        // ForwardingEventListener's filter before messageSink sees it.
        eventHandler.registerListener(new ForwardingEventListener(this));
    }
}
