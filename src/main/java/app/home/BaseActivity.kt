package app.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's activities: sets the layout as a data binding and joins the activity to the
 * DI graph as Hilt's generated activity base does. Its component (app.di.ActivityComponentImpl)
 * comes from Hilt's ActivityComponentManager, which builds it from the activity-retained component
 * kept in the activity's ViewModelStore across configuration changes; the view models it hands
 * out come from the graph's view model component.
 */
abstract class BindingActivity<T : ViewDataBinding> : AppCompatActivity(),
    GeneratedComponentManager<Any> {

    protected abstract val layoutRes: Int

    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var binding: T
        private set

    /**
     * Created lazily because the activity is not yet attached while it is being constructed.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's factory supplies the view models from the graph and falls back to the default factory
     * for any others.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come after super.onCreate. The layout is read from layoutRes at this point.
        binding = DataBindingUtil.setContentView(this, layoutRes)
        // Lets LiveData used in layout expressions follow this activity's lifecycle.
        binding.lifecycleOwner = this
    }
}

/** A BindingActivity that names its layout through getLayoutId(). */
abstract class BaseActivity<T : ViewDataBinding> : BindingActivity<T>() {
    abstract fun getLayoutId(): Int

    override val layoutRes get() = getLayoutId()
}
