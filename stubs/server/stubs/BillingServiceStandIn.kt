/*
 * Stand-in for the Google Play billing service behind playbilling.InAppBillingService, which is not
 * rebuilt here. It answers a query only for a package installed on this device, and then with an
 * empty item list: nothing is paid. A query for any other package answers DEVELOPER_ERROR. Test
 * code only: it is not part of the app.
 */
package stubs

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.android.billingclient.api.BillingClient.BillingResponseCode
import playbilling.InAppBillingService

class BillingServiceStandIn(private val context: Context) : InAppBillingService {
    override fun queryItems(apiVersion: Int, packageName: String, skuType: String, productId: String?, extras: Bundle?): Bundle {
        val installed = try {
            context.packageManager.getPackageInfo(packageName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return Bundle().apply {
            putInt("RESPONSE_CODE", if (installed) BillingResponseCode.OK else BillingResponseCode.DEVELOPER_ERROR)
            if (installed) putStringArrayList("INAPP_PURCHASE_ITEM_LIST", arrayListOf())
        }
    }
}
