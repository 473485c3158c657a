package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory which can be constructed with a list of [initializers] and used to produce corresponding
 * ViewModels.
 */
class InitializerViewModelFactory(
        private vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {

    /**
     * Always throws: this factory only builds through the overload that receives extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires " +
                        "`CreationExtras` to be passed into `create` method."
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T {
        // Initializers receive the project's extras; the provider's own ones travel under PROVIDED_EXTRAS.
        val provided = extras
        val extras = MutableCreationExtras().apply { set(PROVIDED_EXTRAS, provided) }
        var viewModel: T? = null
        // Every matching initializer runs; the last result is kept
        for (initializer in initializers) {
            // Exact class equality, so an initializer for a subclass never serves a request for
            // its supertype.
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as? T
            }
        }
        // Throws IllegalArgumentException when no initializer matched the requested class.
        require(viewModel != null) { "No initializer set for given class ${modelClass.name}" }
        return viewModel
    }

    companion object {
        /** Key under which initializers find the extras the ViewModelProvider passed to [create]. */
        @JvmField
        val PROVIDED_EXTRAS = object : CreationExtras.Key<androidx.lifecycle.viewmodel.CreationExtras> {}
    }
}
