package generated;

/** Holder of a component, so Hilt's EntryPoints finds the component through it. */
public interface GeneratedComponentManager<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
}
