/*
 * Sends the user_type tag as "premium" or "standart", based on the premium flag in preferences.
 */
package app.home

import com.belreria.app.ui.home.HomeViewModel
import com.onesignal.OneSignal

internal class OneSignalTagCoroutine(private val model: HomeViewModel) {
    fun run() {
        val userType = if (model.preferencesRepository.isPremium()) "premium" else "standart"
        OneSignal.sendTag("user_type", userType)
    }
}
