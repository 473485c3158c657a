/*
 * Pairs an analytics connector listener with a set of event names; the constructor registers a
 * FilteredEventListener that passes on only events whose names are in that set.
 */
package app.analytics;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import app.measurement.MeasurementApi;

import java.util.HashSet;

public final class EventSubscription {
    public final AnalyticsConnector.AnalyticsConnectorListener messageSink;
    public final HashSet allowedEvents;

    public EventSubscription(MeasurementApi eventHandler, AnalyticsConnector.AnalyticsConnectorListener messageSink) {
        this.messageSink = messageSink;
        // Starts empty, so no event is forwarded until names are added to the set.
        this.allowedEvents = new HashSet();
        eventHandler.registerListener(new FilteredEventListener(this));
    }
}
