package userlist

import androidx.databinding.ViewDataBinding
import home.BindingFragment

/** A BindingFragment that names its layout through getLayoutId(). */
abstract class BaseBindingFragment<T : ViewDataBinding> : BindingFragment<T>() {
    abstract fun getLayoutId(): Int

    /**
     * Computed on every read, not stored, so getLayoutId is called each time.
     */
    override val layoutRes get() = getLayoutId()
}
