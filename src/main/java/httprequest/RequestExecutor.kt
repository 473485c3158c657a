package httprequest

import httpclient.HttpClient
import httpdeserializer.StringDeserializer
import java.io.IOException
import okhttp3.Request

object RequestExecutor {
    /**
     * Sends the request on the calling thread and returns the body as text. A request without a
     * URL, a failed connection or a non-2xx status throws.
     */
    fun await(request: HttpClient.Request, deserializer: StringDeserializer): String {
        val builder = Request.Builder().url(requireNotNull(request.url) { "The request has no URL." })
        // header() replaces, so a repeated name keeps only its last value.
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        // Blocking: call it off the main thread. use closes the response on every path.
        request.client.newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from ${request.url}")
            return deserializer.deserialize(response.body!!.bytes())
        }
    }
}
