package com.belreria.app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData whose values are events: each value set is delivered once, to the first
 * observer that receives it, and not replayed to observers that attach later. Null is a valid
 * event value (callers signal with `value = null`).
 */
class LiveEvent<T> : MutableLiveData<T>() {

    /**
     * Shared by all observers: the first to receive a value clears it, so the others skip it.
     */
    private var pending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T) {
        // Set first, since super.setValue dispatches at once.
        pending = true
        super.setValue(value)
    }
}
