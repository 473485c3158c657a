/*
 * Click handler made for one paywall button index. Index 0 opens the terms link in a browser. Any
 * other index picks a plan's product id, looks it up in homeViewModel.productDetails and posts its
 * first offer token, paired with the details, to purchaseOffers.
 */
package subscriptions

import android.content.Intent
import android.net.Uri
import android.view.View
import com.belreria.app.R
import com.belreria.app.ui.home.subscriptions.SubscriptionsFragment

/**
 * 0 opens the subscription terms; 1, 2, 3 offer the weekly, monthly and three-monthly plan to
 * purchaseOffers. Without product details (or an offer) nothing happens.
 */
class SubscriptionClickListener(private val fragment: SubscriptionsFragment, private val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val productId = when (index) {
            0 -> {
                fragment.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.subscription_terms_url)))
                )
                // Returns here, so the terms button never reaches the product lookup below.
                return
            }
            1 -> "com.belreria.weekly"
            2 -> "com.belreria.monthly"
            else -> "com.belreria.monthly3"
        }
        // productDetails is null until it has loaded, and a product missing from it ends the click
        // with no effect.
        val details = fragment.homeViewModel.productDetails?.firstOrNull { it.productId == productId } ?: return
        // Only the product's first offer is used.
        val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return
        fragment.homeViewModel.purchaseOffers.value = Pair(offerToken, details)
    }
}
