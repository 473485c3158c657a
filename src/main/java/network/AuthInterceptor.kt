package network

import okhttp3.Interceptor
import okhttp3.Response
import preferences.PreferencesRepository

/**
 * Sends the stored session cookie with every API call that does not carry a cookie of its own.
 */
class AuthInterceptor(private val preferencesRepository: PreferencesRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A per-call Cookie header, such as fetchFollowers' useCookie, wins. An empty one counts
        // as absent and is replaced.
        if (!request.header("Cookie").isNullOrEmpty()) return chain.proceed(request)
        // With no session stored, this sends an empty Cookie header.
        return chain.proceed(request.newBuilder().header("Cookie", preferencesRepository.getCookie()).build())
    }
}
