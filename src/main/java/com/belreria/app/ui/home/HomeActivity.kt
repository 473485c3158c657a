/*
 * Hosts the home screen: a navigation host inside a side drawer, driven by HomeViewModel through
 * LiveData observers. The view model emits navigation, drawer, reset, story and purchase events,
 * and the activity turns each into a nav controller call, a drawer toggle, a started activity or a
 * billing flow. BillingHelper follows the activity lifecycle and hands loaded product details to
 * the view model, which later emits the offer to buy. onCreate registers every observer, then
 * starts the profile and story loads on the IO dispatcher.
 */
package com.belreria.app.ui.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.belreria.app.R
import com.belreria.app.billing.BillingHelper
import app.home.BaseActivity
import app.binding.DrawerMenuBinding
import com.belreria.app.ui.story.StoryActivity
import com.onesignal.OneSignal
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import menu.MenuAdapter
import menu.MenuData
import menu.MenuItemType

internal class HomeActivity : BaseActivity<DrawerMenuBinding>() {

    private val homeViewModel by viewModels<HomeViewModel>()
    private val navController by lazy { findNavController(R.id.navHostFragmentHome) }
    private val billingHelper by lazy { BillingHelper(this) }
    /**
     * True for 2000 ms after the first back press on home, and a second press in that window
     * finishes the activity. For example, presses at 0 s and 1.5 s exit, while presses at 0 s and
     * 2.5 s show the toast twice.
     */
    private var exitPending = false
    /**
     * Enabled from creation, so it takes each back press while the activity is started, in place
     * of the default back handling.
     */
    private val backPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val destination = navController.currentDestination
            // Off the home destination, back goes through resetEvents, which brings the nav host
            // back to home.
            if(destination?.id != R.id.homeFragment) {
                homeViewModel.resetEvents.value = null
                return
            }
            if(exitPending) {
                finish()
            } else {
                exitPending = true
                Toast.makeText(this@HomeActivity, getString(R.string.tap_to_exit_again), Toast.LENGTH_LONG)
                    .show()
                // The reset is posted to the current thread's looper, the main thread for a back
                // press; without a looper the flag would stay set and the next press would exit.
                Looper.myLooper()?.let {
                    Handler(it).postDelayed({
                        exitPending = false
                    }, 2000)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Registered as a lifecycle observer so the helper follows this activity's lifecycle; the
        // lazy property creates it here on first access.
        lifecycle.addObserver(billingHelper)
        billingHelper.apply {
            // Only the product details are kept, stored in the view model; the billing result
            // itself is ignored.
            resultCallback = { billingResult, skuDetails ->
                homeViewModel.productDetails = skuDetails
            }
            purchasesListener = {

            }
        }

        // Drawer items whose ids match nav destinations navigate through the nav controller.
        binding.navigationViewHome.setupWithNavController(navController)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            when(destination.id) {
                R.id.homeFragment -> {

                }
            }
        }

        binding.closeButton.setOnClickListener {
            homeViewModel.openCloseMenu(false)
        }

        // Logging out clears stored preferences and closes this screen; no navigation happens
        // here.
        binding.logoutButton.setOnClickListener {
            homeViewModel.preferencesRepository.clear()
            finish()
        }

        // The order here is the drawer's display order. Every type sent by email below must be in
        // this list, since the subject lookup uses first, which throws when no item matches.
        val list = ArrayList<MenuData>().apply {
            add(MenuData(R.drawable.ic_menu_premium, R.string.become_premium, MenuItemType.BECOME_PREMIUM))
            add(MenuData(R.drawable.ic_menu_rate_us, R.string.rate_us, MenuItemType.RATE_US))
            add(MenuData(R.drawable.ic_menu_report_problem, R.string.report_a_problem, MenuItemType.REPORT_PROBLEM))
            add(MenuData(R.drawable.ic_menu_wish_compliant, R.string.wish_and_complaint, MenuItemType.WISH_AND_COMPLAINT))
            add(MenuData(R.drawable.ic_menu_terms_of_use, R.string.terms_of_use, MenuItemType.TERMS_OF_USE))
            add(MenuData(R.drawable.ic_menu_privacy_policy, R.string.privacy_policy, MenuItemType.PRIVACY_POLICY))
        }
        val menuAdapter = MenuAdapter(list)
        binding.menuList.adapter = menuAdapter
        menuAdapter.onItemClick = { type ->
            val intent = when (type) {
                // Returns null so nothing is started: the drawer closes and the view model handles
                // showing subscriptions.
                MenuItemType.BECOME_PREMIUM -> {
                    homeViewModel.openCloseMenu(false)
                    homeViewModel.openSubscriptions()
                    null
                }
                MenuItemType.RATE_US -> Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                // Both types share the mailto intent, and the subject is the tapped item's title;
                // a tap on WISH_AND_COMPLAINT sends with the wish_and_complaint string as subject.
                MenuItemType.REPORT_PROBLEM, MenuItemType.WISH_AND_COMPLAINT ->
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, getString(list.first { it.menuType == type }.titleRes))
                MenuItemType.TERMS_OF_USE -> Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_of_use_url)))
                MenuItemType.PRIVACY_POLICY -> Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)))
            }
            intent?.let { startActivity(it) }
        }

        with(homeViewModel) {

            profileData.observe(this@HomeActivity) {
                binding.setState(it)
                // Applies the new state at once rather than on the next frame.
                binding.executePendingBindings()
            }

            // Each emission pairs an offer token (first) with product details (second). The safe
            // call skips the flow when the billing client is null.
            purchaseOffers.observe(this@HomeActivity) {
                val productDetailsParamsList = listOf(ProductDetailsParams.newBuilder().apply {
                    setProductDetails(it.second)
                    setOfferToken(it.first)
                }.build())
                billingHelper.billingClient?.launchBillingFlow(
                    billingHelper.activity,
                    BillingFlowParams.newBuilder().apply {
                        setProductDetailsParamsList(productDetailsParamsList)
                    }.build()
                )
            }

            navigationEvents.observe(this@HomeActivity) {
                with(navController) {
                    try {
                        // Null options, or any null field within them, fall back to the slide
                        // animations below; single-top avoids stacking a second copy of the
                        // destination already on top.
                        val animations = it.options
                        val navOptions = NavOptions.Builder()
                            .setLaunchSingleTop(true)
                            .setEnterAnim(animations?.enterAnim ?: R.anim.slide_in_left_anim)
                            .setExitAnim(animations?.exitAnim ?: R.anim.slide_out_left_anim)
                            .setPopEnterAnim(animations?.popEnterAnim ?: R.anim.slide_in_right_anim)
                            .setPopExitAnim(animations?.popExitAnim ?: R.anim.slide_out_right_anim)
                        // Pops back to that id but keeps it on the stack (not inclusive) and saves
                        // no state.
                        it.popUpTo?.let { popUpToId -> navOptions.setPopUpTo(popUpToId, false, false) }
                        // navigate throws when the destination can't be reached from the current
                        // one; the error is only logged, so the screen stays where it is.
                        navigate(it.destination, it.bundle, navOptions.build())
                    }catch (e: Exception) {
                        ErrorLogger.log(e.message ?: "")
                    }
                }
            }

            drawerEvents.observe(this@HomeActivity) {
                // true opens and false closes the start-side drawer, both without animation.
                if (it) binding.drawerLayout.openDrawer(GravityCompat.START, false)
                else binding.drawerLayout.closeDrawer(GravityCompat.START, false)
            }
            resetEvents.observe(this@HomeActivity) {
                // Pops down to homeFragment and leaves it on top. The event's value is never read,
                // so the null set by the back callback still triggers this.
                navController.popBackStack(R.id.homeFragment, false)
            }

            errorEventsView.observe(this@HomeActivity) {

            }
            scrollEventsView.observe(this@HomeActivity) {

            }
            messageEventsView.observe(this@HomeActivity) {

            }

            storyEventsView.observe(this@HomeActivity) {
                // StoryActivity reads its items and start index from static fields, which must be
                // set before startActivity; the intent carries no extras.
                Intent(this@HomeActivity, StoryActivity::class.java).apply {
                    StoryActivity.storyResponses = homeViewModel.storyItems.value?.storyItems
                    StoryActivity.storyIndex = it

                    startActivity(this)
                    // Stories slide up on entry, and 0 gives this activity no exit animation.
                    overridePendingTransition(R.anim.slide_up_anim, 0)
                }
            }
            progressEventsView.observe(this@HomeActivity) {

            }
        }

        // The two loads run in separate coroutines, so neither waits for the other. viewModelScope
        // outlives activity recreation, but onCreate runs again then, so both loads are launched
        // again.
        homeViewModel.viewModelScope.launch(Dispatchers.IO) {
            homeViewModel.loadProfile()
        }
        homeViewModel.viewModelScope.launch(Dispatchers.IO) {
            homeViewModel.loadStories()
        }

        // Only reached on Android 13+ while notifications are not yet allowed
        if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)) {
            OneSignal.promptForPushNotifications(false) {
            }
        }
    }
}
