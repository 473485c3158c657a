/*
 * Keeps one shared Sentinel in a volatile static field.
 */
package app.signin;

public final class EmptyHolder {
    
    public static volatile Sentinel emptyInstance = new Sentinel(0);
}
