/*
 * Listens for measurement events and, for each name in the subscription's allowed set, sends the
 * subscription's sink a message with code 2 whose bundle holds the event name under the key
 * "events".
 */
package app.analytics;

import android.os.Bundle;

import app.eventnames.EventNameMapper;
import app.measurement.MeasurementApi;

import java.util.HashSet;

public final class FilteredEventListener implements MeasurementApi.EventListener {
    public final EventSubscription subscription;

    public FilteredEventListener(EventSubscription eventSubscription) {
        this.subscription = eventSubscription;
    }

    @Override // app.measurement.MeasurementApi.EventListener
    public final void onEvent(long timestamp, Bundle data, String setting, String event) {
        EventSubscription subscription = this.subscription;
        // Events outside the set are dropped, and an empty set drops every event.
        if (subscription.allowedEvents.contains(event)) {
            Bundle bundle = new Bundle();
            HashSet hashSet = AnalyticsEvents.reservedEvents;
            // Translates the name through EventNameMapper's two name tables; when map finds no
            // translation and returns null, the original event name is sent instead.
            String mapped = EventNameMapper.map(event, EventNameMapper.sourceNames, EventNameMapper.targetNames);
            if (mapped == null) {
                mapped = event;
            }
            bundle.putString("events", mapped);
            subscription.messageSink.onMessageTriggered(2, bundle);
        }
    }
}
