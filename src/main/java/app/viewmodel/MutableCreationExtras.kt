package app.viewmodel

/**
 * Mutable [CreationExtras].
 *
 * @param initialExtras [CreationExtras] that may contain initial data.
 */
class MutableCreationExtras(
        initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {
    /**
     * Copies the entries into this map, so later writes here leave initialExtras unchanged; the
     * values themselves are shared.
     */
    init {
        extras.putAll(initialExtras.extras)
    }

    /** Returns the value associated with the given [key]. */
    @Suppress("UNCHECKED_CAST") operator fun <T> get(key: Key<T>): T? = extras[key] as T?

    /** Associates the [value] with the [key]. */
    operator fun <T> set(key: Key<T>, value: T) {
        // A stored null keeps the key, but get returns null for it just as for an absent key.
        extras[key] = value
    }
}
