package com.belreria.app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes this LiveData for the owner's lifecycle, passing only non-null values to the observer.
 */
fun <T> LiveData<T>.observeData(owner: LifecycleOwner, observer: (T) -> Unit) {
    // Null values are dropped, so the observer never sees one, even when T is nullable.
    observe(owner) { value -> if (value != null) observer(value) }
}
