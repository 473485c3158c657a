package app.measurement;

import android.os.Bundle;

/**
 * A source of measurement events that the analytics relays listen to.
 */
public interface MeasurementApi {

    /**
     * After registration, the source calls the listener's onEvent for each measured event.
     */
    void registerListener(EventListener listener);

    /** Called for every measured event; origin may be null. */
    interface EventListener {
        void onEvent(long timestamp, Bundle params, String origin, String name);
    }
}
