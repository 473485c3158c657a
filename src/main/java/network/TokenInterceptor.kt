package network

import okhttp3.Interceptor
import okhttp3.Response
import preferences.PreferencesRepository

/**
 * Names the signed-in user on every API call (Instagram's ig-u-ds-user-id header).
 */
class TokenInterceptor(private val preferencesRepository: PreferencesRepository) : Interceptor {
    /**
     * header() replaces any value already set; with no stored user id, an empty value is sent.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("IG-U-DS-USER-ID", preferencesRepository.getUserId()).build())
}
