/*
 * Relays each measurement event that has a non-null origin and a name outside
 * AnalyticsEvents.reservedEvents to the relay's sink as a code-3 message carrying the name,
 * timestamp and params.
 */
package app.analytics;

import android.os.Bundle;

import app.measurement.MeasurementApi;

public final class ForwardingEventListener implements MeasurementApi.EventListener {
    public final EventRelay relay;

    public ForwardingEventListener(EventRelay eventRelay) {
        this.relay = eventRelay;
    }

    @Override // app.measurement.MeasurementApi.EventListener
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        if (origin != null && !AnalyticsEvents.reservedEvents.contains(name)) {
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putLong("timestampInMillis", timestamp);
            bundle.putBundle("params", params);
            this.relay.messageSink.onMessageTriggered(3, bundle);
        }
    }
}
