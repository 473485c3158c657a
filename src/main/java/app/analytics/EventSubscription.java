package app.analytics;

import app.connector.ConnectorApi;
import app.measurement.MeasurementApi;

import java.util.HashSet;

public final class EventSubscription {
    public final ConnectorApi.MessageListener messageSink;
    public final HashSet allowedEvents;

    public EventSubscription(MeasurementApi eventHandler, ConnectorApi.MessageListener messageSink) {
        this.messageSink = messageSink;
        // Starts empty. Callers fill it to choose which events FilteredEventListener forwards.
        this.allowedEvents = new HashSet();
        eventHandler.registerListener(new FilteredEventListener(this));
    }
}
