/*
 * The state listener for BillingHelper's client. The three subscription ids go out in one product
 * details request, and both the failure callback and the disconnect callback lead to the same
 * retry.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.belreria.app.billing.BillingHelper

/**
 * On a successful setup queries the subscription product details and hands them to
 * resultCallback; a failed setup or a disconnect schedules a reconnect.
 */
internal class BillingConnectionListener(private val helper: BillingHelper) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            helper.retryConnection()
            // Returning here means no product query is sent over a connection that did not set up.
            return
        }
        // Each id is declared as a SUBS product, so one request covers all three.
        val products = listOf("com.belreria.weekly", "com.belreria.monthly", "com.belreria.monthly3").map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        // If the helper's client is null no query is sent, and if its callback is null the result
        // is dropped; otherwise the callback gets the billing result and the list unchanged.
        helper.billingClient?.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build()
        ) { result, productDetails -> helper.resultCallback?.invoke(result, productDetails) }
    }

    override fun onBillingServiceDisconnected() {
        helper.retryConnection()
    }
}
