package playbilling;

import java.util.Iterator;

/** An iterator whose remove() is unsupported (Iterator's default). */
public abstract class UnmodifiableIterator<E> implements Iterator<E> {
}
