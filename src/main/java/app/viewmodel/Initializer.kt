package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Initializer that stores an [initializer] for a given [ViewModel] [clazz] and can be used as
 * part of [InitializerViewModelFactory].
 */
class Initializer<T : ViewModel>(
        /** Class of the desired [ViewModel] subclass that initializer must return. */
        val clazz: Class<T>,
        /** Function that performs initialization. */
        initializer: (CreationExtras) -> T
) {
    /**
     * Receives the factory's extras; its result is used only when clazz equals the requested
     * class.
     */
    val initializer: (CreationExtras) -> T = initializer
}
