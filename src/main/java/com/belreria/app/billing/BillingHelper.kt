/*
 * Connects a Play Billing client to a HomeActivity's lifecycle: each onResume builds a client and
 * starts a connection through one shared listener, and onDestroy ends it and clears the reference.
 * Incoming purchase updates are kept only if they are PURCHASED and their original JSON passes
 * Security.verifyPurchase against the public key. Each kept purchase is acknowledged if needed and
 * consumed, both on the IO dispatcher in the activity's scope. The verified batch goes to
 * purchasesListener when it is not empty. retryConnection reconnects with exponential backoff and,
 * after ten attempts, ends and drops the client.
 */
package com.belreria.app.billing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import billing.BillingConnectionListener
import billing.Security

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.belreria.app.ui.home.HomeActivity

import kotlin.math.pow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BillingHelper(val activity: HomeActivity) : DefaultLifecycleObserver, PurchasesUpdatedListener {
    private val publicKey: String = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
    /**
     * Null before the first onResume, after onDestroy and after retries run out; every call uses
     * ?. so it then does nothing.
     */
    var billingClient: BillingClient? = null
    /**
     * Reset only when retries are exhausted.
     */
    private var retryCount = 0
    var purchasesListener: ((List<Purchase>) -> Unit)? = null
    var resultCallback: ((BillingResult, List<ProductDetails>?) -> Unit)? = null

    /**
     * Lazy so the activity's scope is read on first use, not while the helper is being
     * constructed.
     */
    private val lazyScope by lazy {
        activity.lifecycleScope
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    // Reconnects with a growing delay and gives up after 10 retries
    fun retryConnection() {
        if (retryCount < 10) {
            retryCount++
            lifecycleScope.launch {
                // Waits 2^retryCount seconds; retryCount is already bumped, so the first retry
                // waits 2 s and the tenth about 1024 s.
                delay(2.0.pow(retryCount).toLong() * 1000)
                billingClient?.startConnection(billingListener)
            }
        } else {
            // Gives up: closes and drops the client and zeroes the counter, so the next onResume
            // starts a new round.
            billingClient?.endConnection()
            billingClient = null
            retryCount = DEFAULT_CODE
        }
    }


    override fun onCreate(owner: LifecycleOwner) {}

    private val billingListener =
        BillingConnectionListener(this)

    override fun onResume(owner: LifecycleOwner) {
        // Builds a new client on each resume, with this helper as the purchase listener.
        billingClient = BillingClient
            .newBuilder(activity)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        billingClient?.startConnection(
            billingListener
        )
    }


    override fun onStart(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}


    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        val validPurchases: MutableList<Purchase> = ArrayList()
        // Null purchases give no valid items, so the listener is not called.
        if (purchases != null) {
            for (purchase: Purchase in purchases) {
                val state = purchase.purchaseState
                val isPurchaseStateValid =
                    state == Purchase.PurchaseState.PURCHASED

                if (isPurchaseStateValid) {
                    // Purchases that fail signature verification are dropped without notice.
                    val validationResult = Security.verifyPurchase(publicKey, purchase.originalJson, purchase.signature)
                    if (validationResult) {
                        validPurchases.add(purchase)
                        acknowledgePurchaseIfNecessary(purchase)
                        consumePurchaseIfNecessary(purchase)
                    }
                }
            }
        }

        if (validPurchases.isNotEmpty()) {
            purchasesListener?.invoke(validPurchases)
        }
    }


    fun acknowledgePurchaseIfNecessary(item: Purchase) {
        if (!item.isAcknowledged) {
            val token = item.purchaseToken
            val params =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()

            // Launched in the activity's scope, so it is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch(Dispatchers.IO) {
                billingClient?.acknowledgePurchase(
                    params
                ) { }
            }
        }
    }

    /**
     * Consumes every verified purchase without checking its type, so each one can be bought again.
     */
    fun consumePurchaseIfNecessary(item: Purchase) {
        val token = item.purchaseToken
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(token)
            .build()

        lifecycleScope.launch(Dispatchers.IO) {
            billingClient?.consumeAsync(
                consumeParams
            ) { _, _ -> }
        }
    }

    val lifecycleScope: LifecycleCoroutineScope
        get() = lazyScope

    override fun onDestroy(owner: LifecycleOwner) {
        billingClient?.endConnection()
        billingClient = null
    }

    override fun onStop(owner: LifecycleOwner) {}
}
