package flags;

import java.util.Set;

/** Boolean flags contributed to the root component. */
public final class BooleanFlags {
  private BooleanFlags() {}

  /**
   * The root component implements this so the flag set can be read without injection.
   */
  public interface EntryPoint {
    Set<Boolean> getEmptyBooleanSet();
  }
}
