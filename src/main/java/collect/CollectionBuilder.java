package collect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the contributions of a multibinding: values added with add (items is then a List) or
 * entries put with put (items is then a Map).
 */
public final class CollectionBuilder {
  /**
   * null until the first add or put. A builder must use only one of the two, because the other
   * casts items to its own type and throws.
   */
  public Object items;

  private final int expectedSize;

  public CollectionBuilder(int expectedSize, int unused) {
    this.expectedSize = expectedSize;
  }

  @SuppressWarnings("unchecked")
  public void add(Object value) {
    if (items == null) items = new ArrayList<>(expectedSize);
    ((List<Object>) items).add(value);
  }

  @SuppressWarnings("unchecked")
  public void put(Object key, Object value) {
    // The LinkedHashMap keeps contribution order; a repeated key overwrites the earlier value.
    if (items == null) items = new LinkedHashMap<>(expectedSize);
    ((Map<Object, Object>) items).put(key, value);
  }
}
