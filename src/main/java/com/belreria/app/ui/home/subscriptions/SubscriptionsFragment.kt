/*
 * Sets this fragment's toolbar as the activity's action bar, with an up arrow and a title. It
 * reads three formatted subscription prices from the product details held by the activity-scoped
 * HomeViewModel. Those prices go into a ToolbarItem, which is set on
 * SubscriptionsViewModel.mutableState. Because state is the same LiveData object,
 * SubscriptionStateObserver receives that item. The terms text and three plan frames get
 * SubscriptionClickListener instances with indices 0 to 3. Tapping up sets
 * homeViewModel.resetEvents.
 */
package com.belreria.app.ui.home.subscriptions

import android.graphics.Paint
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import auth.LoginObserver
import com.belreria.app.R
import com.belreria.app.ui.home.HomeViewModel
import app.binding.ToolbarBinding
import subscriptions.BaseFragment
import subscriptions.SubscriptionClickListener
import subscriptions.SubscriptionStateObserver
import subscriptions.ToolbarItem

class SubscriptionsFragment : BaseFragment<ToolbarBinding>() {

    val homeViewModel: HomeViewModel by activityViewModels()

    private val subscriptionsViewModel: SubscriptionsViewModel by viewModels()

    // Override for xml layout file
    override val layoutId = R.layout.fragment_subscriptions

    /**
     * Every item is reported as handled, not only home. For home, assigning null to resetEvents is
     * itself the event its observers receive.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> homeViewModel.resetEvents.value = null
        }
        return true
    }

    override fun onViewCreated(view: View) {
        // Without this call the fragment gets no onOptionsItemSelected callbacks, so the up arrow
        // would do nothing here.
        setHasOptionsMenu(true)
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        with(requireActivity() as AppCompatActivity) {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
            supportActionBar?.title = getString(R.string.subscriptions_title)
            supportActionBar?.setDisplayShowTitleEnabled(true)
        }
        homeViewModel.messageEventsView.observe(viewLifecycleOwner, LoginObserver(1, this))
        subscriptionsViewModel.state.observe(viewLifecycleOwner, SubscriptionStateObserver(this))
        // Price of the first pricing phase of each subscription product, empty when unavailable
        val productDetails = homeViewModel.productDetails
        // The arguments go in the order weekly, monthly, three-monthly. A missing list, product,
        // offer or phase yields "" for that slot. Only the first phase of the first offer is read,
        // even when an offer has several phases.
        subscriptionsViewModel.mutableState.value =
            ToolbarItem(
                productDetails?.firstOrNull { it.productId == "com.belreria.weekly" }
                    ?.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                    ?.formattedPrice ?: "",
                productDetails?.firstOrNull { it.productId == "com.belreria.monthly" }
                    ?.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                    ?.formattedPrice ?: "",
                productDetails?.firstOrNull { it.productId == "com.belreria.monthly3" }
                    ?.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                    ?.formattedPrice ?: "")
        with(binding) {
            with(textViewSubscriptionTerms) {
                // OR keeps the existing paint flags and only adds underlining.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            // Index 0 is the terms text, and indices 1 to 3 follow the same weekly, monthly,
            // three-monthly order as the prices.
            textViewSubscriptionTerms.setOnClickListener(SubscriptionClickListener(this@SubscriptionsFragment, 0))
            frameLayoutWeekly.setOnClickListener(SubscriptionClickListener(this@SubscriptionsFragment, 1))
            frameLayoutMonthly.setOnClickListener(SubscriptionClickListener(this@SubscriptionsFragment, 2))
            frameLayoutThreeMonthly.setOnClickListener(SubscriptionClickListener(this@SubscriptionsFragment, 3))
        }
    }
}
