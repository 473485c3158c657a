package com.belreria.app.story.ui

import androidx.databinding.ViewDataBinding
import app.home.BindingActivity

/** A BindingActivity that names its layout through layoutId. */
abstract class BaseStoryActivity<T : ViewDataBinding> : BindingActivity<T>() {
    abstract val layoutId: Int

    /**
     * Read when BindingActivity.onCreate inflates the layout, so layoutId must be set by then.
     */
    override val layoutRes get() = layoutId
}
