package inject;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/** Scoped providers. */
public final class Providers {
  private Providers() {}

  /** A provider that asks the given one once and then returns that same instance. */
  public static <T> Provider<T> cached(Provider<T> provider) {
    return DoubleCheck.provider(provider);
  }
}
