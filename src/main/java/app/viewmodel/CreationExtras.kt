package app.viewmodel

/** Map-like object used to transfer key-value pairs for creating and restoring ViewModels. */
abstract class CreationExtras {
    /**
     * Key for creating or restoring ViewModel.
     *
     * @param T Type of the stored value
     */
    interface Key<T>

    /**
     * Shared by every subclass; MutableCreationExtras copies these entries when constructed.
     */
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /** Empty [CreationExtras]. */
    object Empty : CreationExtras()
}
