/*
 * Exercises the paywall screen and the billing helpers under Robolectric, with the StubApp rule
 * starting the stub API server and seeding a session before each test. The UI tests launch
 * HomeActivity and reach the subscriptions fragment from a story row, the premium tile or the
 * drawer, then check prices, texts, started activities and the view model's purchaseOffers. The
 * helpers find the resumed fragment inside the nav host and wait through waitFor, which advances
 * the main looper while network calls finish. The other tests drive BillingHelper,
 * BillingConnectionListener and Security directly. Every test ends by reading the stored premium
 * flag and asserting it is still false.
 */
package subscriptions

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.ImageButton
import androidx.navigation.fragment.NavHostFragment
import app.binding.SubscriptionBinding
import billing.BillingConnectionListener
import billing.Security
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.belreria.app.R
import com.belreria.app.billing.BillingHelper
import com.belreria.app.ui.home.HomeActivity
import com.belreria.app.ui.home.HomeFragment
import com.belreria.app.ui.home.subscriptions.SubscriptionsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubApp
import testing.waitFor
import java.security.KeyPairGenerator
import java.security.Signature

@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {
    @get:Rule
    val stub = StubApp()

    /**
     * setup() takes the activity through create, start and resume, so the nav host and its start
     * destination exist when the test goes on.
     */
    private fun launch() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Only a resumed child counts, so a fragment that is still being replaced during navigation is
     * not returned; the result is null while nothing is resumed.
     */
    private fun shown(a: HomeActivity) =
        (a.supportFragmentManager.findFragmentById(R.id.navHostFragmentHome) as NavHostFragment)
            .childFragmentManager.fragments.firstOrNull { it.isResumed }

    private fun home(a: HomeActivity): HomeFragment {
        // waitFor returns nothing, so the fragment is read again once the wait has ended.
        waitFor("the screen") { shown(a) is HomeFragment }
        return shown(a) as HomeFragment
    }

    private fun paywall(a: HomeActivity): SubscriptionsFragment {
        waitFor("the screen") { shown(a) is SubscriptionsFragment }
        return shown(a) as SubscriptionsFragment
    }

    /** Taps the first story tray row of the given view type (0 a story, 1 the premium section). */
    private fun tapStoryRow(a: HomeActivity, type: Int) {
        val tray = home(a).binding.recyclerViewStories
        // The tray fills asynchronously from the stub data, so the search waits until a row of the
        // wanted view type is attached.
        waitFor("the screen") { (0 until tray.childCount).any { tray.getChildViewHolder(tray.getChildAt(it)).itemViewType == type } }
        (0 until tray.childCount).map { tray.getChildAt(it) }
            .first { tray.getChildViewHolder(it).itemViewType == type }.performClick()
    }

    /**
     * This is a getter, so each access reads the flow's current first value on a blocking call
     * instead of a value captured at construction.
     */
    private val premium get() = runBlocking { stub.graph.localStorageProvider.get().premiumFlow().first() }

    /**
     * The order is weekly, monthly, three-monthly, and the expected lists in the tests follow the
     * same order.
     */
    private fun texts(b: SubscriptionBinding) =
        listOf(b.weeklyPriceText, b.monthlyPriceText, b.threeMonthlyPriceText).map { it.text.toString() }

    /**
     * The JSON-string constructor is reached by reflection. The object gets one offer with
     * offerIdToken "tok-<id>" and two pricing phases, the first priced with the given text and the
     * second with "9", so a test can tell which phase the screen shows.
     */
    private fun details(id: String, price: String) =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance(
                """{"productId":"$id","type":"subs","title":"t","name":"n","description":"",
                "subscriptionOfferDetails":[{"basePlanId":"b","offerIdToken":"tok-$id","pricingPhases":[
                {"formattedPrice":"$price","priceAmountMicros":1,"priceCurrencyCode":"USD","billingPeriod":"P1W","recurrenceMode":1},
                {"formattedPrice":"9","priceAmountMicros":9,"priceCurrencyCode":"USD","billingPeriod":"P1W","recurrenceMode":1}]}]}"""
            )

    /**
     * With no product details, a regular story opens the paywall with three empty prices, and
     * about_subscriptions is formatted with empty arguments.
     */
    @Test
    fun nonPremiumStoryTapOpensPaywallWithEmptyPrices() {
        val a = launch()
        tapStoryRow(a, 0)
        val f = paywall(a)
        val b = f.binding as SubscriptionBinding
        assertEquals("Subscriptions", b.toolbar.title)
        assertEquals(listOf("", "", ""), texts(b))
        assertEquals(a.getString(R.string.about_subscriptions, "", "", ""), b.aboutSubscriptionsText.text.toString())
        // Opening the paywall starts no other activity.
        assertNull(shadowOf(a).nextStartedActivity)
        assertFalse(premium)
        // The up arrow goes home through resetEvents.
        (0 until b.toolbar.childCount).map { b.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        home(a)
    }

    /**
     * The plan frames are clicked before any product details exist, so no offer is posted, while
     * the terms link still opens a view intent.
     */
    @Test
    fun planClickWithoutProductDetailsLaunchesNothing_termsOpenView() {
        val a = launch()
        tapStoryRow(a, 1) // the premium tile
        val b = paywall(a).binding
        listOf(b.frameLayoutWeekly, b.frameLayoutMonthly, b.frameLayoutThreeMonthly).forEach { it.performClick() }
        // Idling lets any work posted by the clicks run before purchaseOffers is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(paywall(a).homeViewModel.purchaseOffers.value)
        assertNull(shadowOf(a).nextStartedActivity)
        b.textViewSubscriptionTerms.performClick()
        // Started intents are recorded per context, so the application is checked first and then
        // the activity.
        val terms = shadowOf(stub.app).nextStartedActivity ?: shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals(a.getString(R.string.subscription_terms_url), terms.data.toString())
        assertFalse(premium)
    }

    @Test
    fun productDetailsShowFirstPhasePriceAndPlanClicksPostOffers() {
        val a = launch()
        // The property is a lazy delegate, so its backing field carries the $delegate suffix;
        // reading value yields the instance the activity itself uses.
        val helper = (HomeActivity::class.java.getDeclaredField("billingHelper\$delegate")
            .apply { isAccessible = true }.get(a) as Lazy<*>).value as BillingHelper
        // The list order differs from the screen order, so the price check shows that each product
        // id lands in its own slot whatever its list position.
        val list = listOf(details("com.belreria.monthly3", "30"), details("com.belreria.weekly", "10"),
            details("com.belreria.monthly", "20"))
        // Response code 0 is OK; calling resultCallback directly hands over the list as a product
        // query answer would, before the paywall is opened.
        helper.resultCallback!!.invoke(BillingResult.newBuilder().setResponseCode(0).build(), list)
        // Through the drawer's become-premium row.
        home(a).binding.buttonMenu.performClick()
        val menu = a.binding.menuList
        waitFor("the screen") { menu.childCount > 0 }
        menu.getChildAt(0).performClick()
        val f = paywall(a)
        val b = f.binding as SubscriptionBinding
        // Only each product's first-phase formattedPrice shows; the second phase's "9" appears
        // nowhere.
        assertEquals(listOf("10", "20", "30"), texts(b))
        assertEquals(a.getString(R.string.about_subscriptions, "10", "20", "30"), b.aboutSubscriptionsText.text.toString())
        val offers = f.homeViewModel.purchaseOffers
        // Each frame is paired with its product, and a click posts the pair of that product's
        // offer token and its details, for example "tok-com.belreria.weekly" for the weekly frame.
        listOf(b.frameLayoutWeekly to list[1], b.frameLayoutMonthly to list[2], b.frameLayoutThreeMonthly to list[0]).forEach { (v, d) ->
            v.performClick()
            assertEquals("tok-${d.productId}" to d, offers.value)
        }
        assertFalse(premium)
    }

    @Test
    fun unverifiedPurchaseIsNotDelivered() {
        val helper = BillingHelper(launch())
        var delivered: List<Purchase>? = null
        helper.purchasesListener = { delivered = it }
        // The test expects this signature check to fail, so the listener must stay uncalled.
        val purchase = Purchase("""{"purchaseState":0,"purchaseToken":"p","acknowledged":false}""", "c2ln")
        // purchaseState 0 reads as PURCHASED, so the rejection cannot come from the purchase's
        // state.
        assertEquals(Purchase.PurchaseState.PURCHASED, purchase.purchaseState)
        helper.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase))
        // Idling makes sure any delivery posted to the main thread would have run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(delivered)
        assertFalse(premium)
    }

    @Test
    fun failedSetupOrDisconnectSchedulesReconnect() {
        val a = launch()
        val helper = BillingHelper(a)
        // A real client is built so there is one for the listener to drop once the retries run
        // out.
        helper.billingClient = BillingClient.newBuilder(a).setListener(helper).enablePendingPurchases().build()
        var answered: BillingResult? = null
        // The callback records the answer of the product query that a successful setup triggers.
        helper.resultCallback = { r, _ -> answered = r }
        val listener = BillingConnectionListener(helper)
        val failed = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE).build()
        // A successful setup queries the products and hands the answer on; it does not retry.
        listener.onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(0).build())
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(answered)
        // Each failure or disconnect uses one of ten retries; the eleventh gives the client up.
        repeat(5) { listener.onBillingSetupFinished(failed); listener.onBillingServiceDisconnected() }
        // Five failures plus five disconnects use 5 + 5 = 10 retries, and the client is still
        // kept.
        assertNotNull(helper.billingClient)
        listener.onBillingSetupFinished(failed)
        assertNull(helper.billingClient)
        assertFalse(premium)
    }

    @Test
    fun verifyPurchaseRefusesPlaceholderKeyAndBadSignature() {
        val json = """{"purchaseToken":"p"}"""
        // verifyPurchase refuses this literal key string whatever the data and signature.
        assertFalse(Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", json, "c2ln"))
        // A fresh 1024-bit RSA pair gives a real key and signature, so an accepting case sits
        // beside the refusals.
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val key = Base64.encodeToString(pair.public.encoded, Base64.DEFAULT)
        // The data is signed with SHA1withRSA over the JSON's UTF-8 bytes, and verifyPurchase
        // accepts the result, so it checks that algorithm on the same bytes.
        val sig = Signature.getInstance("SHA1withRSA").run {
            initSign(pair.private); update(json.toByteArray()); Base64.encodeToString(sign(), Base64.DEFAULT)
        }
        assertTrue(Security.verifyPurchase(key, json, sig))
        // Changing 'p' to 'q' alters the signed data, so the same signature no longer matches.
        assertFalse(Security.verifyPurchase(key, json.replace('p', 'q'), sig))
        // A signature that is not Base64 yields false rather than an exception escaping the call.
        assertFalse(Security.verifyPurchase(key, json, "not base64 !"))
        assertFalse(premium)
    }
}
