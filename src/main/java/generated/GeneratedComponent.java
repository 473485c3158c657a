package generated;

/** Marks a component, so Hilt's EntryPoints accepts it. */
public interface GeneratedComponent extends dagger.hilt.internal.GeneratedComponent {
}
