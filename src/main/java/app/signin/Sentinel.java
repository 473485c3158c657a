/*
 * Marker object with no state; its int constructor ignores the argument and delegates to the
 * private one.
 */
package app.signin;

public final class Sentinel {
    
    public Sentinel(int ignored) {
        this();
    }

    private Sentinel() {
    }
}
