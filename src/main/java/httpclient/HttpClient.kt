package httpclient

import okhttp3.OkHttpClient

/**
 * A small request builder on OkHttp for the calls made outside Retrofit: request(url) gives a
 * Request that collects headers; httprequest.RequestExecutor sends it.
 */
class HttpClient(val client: OkHttpClient = OkHttpClient()) {

    fun request(url: String?): Request = Request(client, url, emptyList())

    class Request(val client: OkHttpClient, val url: String?, val headers: List<Pair<String, String>>) {
        // Copies; the receiver is unchanged, so a base request can be reused.
        fun headers(vararg pairs: Pair<String, String>): Request = Request(client, url, headers + pairs)
    }

    companion object {
        /**
         * Shared client, so calls reuse one OkHttp connection pool.
         */
        val instance = HttpClient()
    }
}
