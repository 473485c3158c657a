/*
 * Forwards measurement events to an analytics connector listener: the constructor stores the sink,
 * then registers a ForwardingEventListener that reads the sink back through this relay.
 */
package app.analytics;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import app.measurement.MeasurementApi;

public final class EventRelay {
    public final AnalyticsConnector.AnalyticsConnectorListener messageSink;

    public EventRelay(MeasurementApi eventHandler, AnalyticsConnector.AnalyticsConnectorListener messageSink) {
        this.messageSink = messageSink;
        eventHandler.registerListener(new ForwardingEventListener(this));
    }
}
