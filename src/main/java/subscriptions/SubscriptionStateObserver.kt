/*
 * Observer that pushes each new paywall state into the SubscriptionsFragment data binding.
 */
package subscriptions

import androidx.lifecycle.Observer
import com.belreria.app.ui.home.subscriptions.SubscriptionsFragment

/**
 * Binds the price triple to the paywall.
 */
class SubscriptionStateObserver(private val fragment: SubscriptionsFragment) : Observer<ToolbarItem> {

    override fun onChanged(value: ToolbarItem) {
        fragment.binding.setItem(value)
        // Applies the binding now rather than on the next frame, so the prices show at once.
        fragment.binding.executePendingBindings()
    }
}
