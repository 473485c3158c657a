package home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's fragments: inflates the layout as a data binding and joins the fragment to
 * the DI graph as Hilt's generated fragment base does. Its component (app.di.FragmentComponentImpl)
 * comes from Hilt's FragmentComponentManager, built by the host activity's component; the view
 * models it hands out come from the graph's view model component.
 */
abstract class BindingFragment<T : ViewDataBinding> : Fragment(), GeneratedComponentManager<Any> {

    protected abstract val layoutRes: Int

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T
        private set

    /**
     * Created on first use; the component needs the fragment attached to its host, so not before
     * onAttach.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Runs once the view is created and bound. */
    abstract fun onViewCreated(view: View)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hilt's generated base calls the component's inject<Screen>(screen); without its code
        // generator, that method is found by the screen's class.
        val component = generatedComponent()
        // Only a one-parameter inject method whose type is exactly this class matches; with no
        // match, nothing is injected.
        component.javaClass.methods
            .firstOrNull { it.name.startsWith("inject") && it.parameterTypes.singleOrNull() == javaClass }
            ?.invoke(component, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the root to container itself.
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout observers follow the view's lifecycle, so they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        onViewCreated(view)
    }
}

/** A BindingFragment that names its layout through layoutId. */
abstract class BaseFragment<T : ViewDataBinding> : BindingFragment<T>() {
    abstract val layoutId: Int

    override val layoutRes get() = layoutId
}
