package app.eventnames;

/**
 * Maps internal (abbreviated) event names to their public names.
 */
public final class EventNameMapper {
    /**
     * The arrays are parallel: sourceNames[i] maps to targetNames[i], for example "_vs" to
     * "screen_view". Add each new pair at the same index in both arrays.
     */
    public static final String[] sourceNames = {
            "_e", "_s", "_f", "_v", "_ab", "_au", "_ui", "_cd", "_ae", "_ou",
            "_nr", "_no", "_nd", "_nf", "_cmp", "_vs", "_err", "_iap"};
    public static final String[] targetNames = {
            "user_engagement", "session_start", "first_open", "first_visit", "app_background",
            "app_update", "app_remove", "app_clear_data", "app_exception", "os_update",
            "notification_receive", "notification_open", "notification_dismiss",
            "notification_foreground", "firebase_campaign", "screen_view", "error",
            "in_app_purchase"};

    /** Returns the name in target at the index of name in source, or null when source lacks it. */
    public static String map(String name, String[] source, String[] target) {
        // The loop is bounded by the shorter array, so an entry without a partner maps to null
        // instead of throwing.
        int count = Math.min(source.length, target.length);
        for (int i = 0; i < count; i++) {
            // Calling equals on the source entry means a null name matches nothing and gives null.
            if (source[i].equals(name)) {
                return target[i];
            }
        }
        return null;
    }

    private EventNameMapper() {
    }
}
