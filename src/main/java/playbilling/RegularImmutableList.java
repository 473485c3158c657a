/*
 * Wraps an array as a fixed-size, read-only List.
 */
package playbilling;

/** An ImmutableList over an array it never changes. */
public final class RegularImmutableList<E> extends ImmutableList<E> {
  /**
   * A shared empty instance: its size is 0, so get(0) already throws.
   */
  public static final ImmutableList<Object> EMPTY = new RegularImmutableList<>(new Object[0]);

  /**
   * Kept by reference, not copied, so the array must not change after it is passed in.
   */
  private final Object[] items;

  public RegularImmutableList(Object[] items) {
    this.items = items;
  }

  @Override
  @SuppressWarnings("unchecked")
  public E get(int index) {
    // An index outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
    return (E) items[index];
  }

  @Override
  public int size() {
    return items.length;
  }
}
