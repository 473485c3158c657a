/*
 * Base of the read-only lists. EMPTY_ITERATOR is one shared iterator over no elements.
 */
package playbilling;

import java.util.AbstractList;
import java.util.NoSuchElementException;

/** A list that cannot be changed once built. */
public abstract class ImmutableList<E> extends AbstractList<E> {
  public static final UnmodifiableIterator<Object> EMPTY_ITERATOR = new UnmodifiableIterator<Object>() {
    @Override
    public boolean hasNext() {
      // hasNext always returns false, so any call to next throws, as Iterator requires once
      // nothing is left.
      return false;
    }

    @Override
    public Object next() {
      throw new NoSuchElementException();
    }
  };
}
