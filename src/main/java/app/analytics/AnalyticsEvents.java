/*
 * Holds one constant set of event names that callers test membership against; the class itself is
 * never instantiated.
 */
package app.analytics;

import java.util.Arrays;
import java.util.HashSet;

public final class AnalyticsEvents {
    /** Internal event names that the relays never forward. */
    public static final HashSet reservedEvents = new HashSet(Arrays.asList(
            "_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug", "_iapx",
            "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire"));

    /**
     * Private so the class stays a static holder.
     */
    private AnalyticsEvents() {
    }
}
