package inject;

/** Dagger's null checks, with the class first in checkBuilderRequirement. */
public final class Preconditions {
  private Preconditions() {}

  public static <T> T checkNotNull(T reference) {
    return dagger.internal.Preconditions.checkNotNull(reference);
  }

  public static <T> void checkBuilderRequirement(Class<T> clazz, T requirement) {
    dagger.internal.Preconditions.checkBuilderRequirement(requirement, clazz);
  }
}
