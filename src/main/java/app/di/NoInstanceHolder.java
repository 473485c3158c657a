/*
 * Holds no state. The int constructor ignores its argument and delegates to the private one.
 */
package app.di;

/**
 * Dagger ek sınıf
 */
public final class NoInstanceHolder {

  public NoInstanceHolder(int i) {
    this();
  }

  private NoInstanceHolder() {}
}
