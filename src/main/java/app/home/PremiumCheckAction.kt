/*
 * Opens the subscriptions screen when the viewed analysis state does not report premium.
 */
package app.home

import com.belreria.app.ui.home.HomeFragment

internal class PremiumCheckAction(private val fragment: HomeFragment) : () -> Unit {

    override operator fun invoke() {
        val viewModel = fragment.viewModel
        if (!viewModel.analysisStateView.value?.premium.orFalse()) {
            viewModel.openSubscriptions()
        }
    }

}
