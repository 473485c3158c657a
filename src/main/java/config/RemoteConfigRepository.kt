package config

import com.belreria.app.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import httpclient.HttpClient
import httpdeserializer.StringDeserializer
import httprequest.RequestExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import modules.RepositoryModule

/**
 * The app's remote config (key to value), loaded by fetch() at start-up, and the addresses of the
 * app's own servers: the config server (config_base_url setting) and the blocked-users list
 * (blocker_base_url setting).
 */
class RemoteConfigRepository {

    /**
     * Volatile because fetch writes it on an IO thread while other threads read it; the map is
     * replaced whole.
     */
    @Volatile
    var values: Map<String, String> = emptyMap()
        private set

    // Read at each use, so a setting written after start-up counts.
    val baseUrl: String
        get() = RepositoryModule.readUrl(RepositoryModule.application, "config_base_url", R.string.config_base_url)

    val blockerBaseUrl: String
        get() = RepositoryModule.readUrl(RepositoryModule.application, "blocker_base_url", R.string.blocker_base_url)

    /** Loads the config in the background; a failure is logged and leaves the values as they were. */
    fun fetch() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // baseUrl is joined to "config" with no separator, so it must end in "/".
                val json = RequestExecutor.await(HttpClient.instance.request(baseUrl + "config"), StringDeserializer(Charsets.UTF_8))
                values = Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
            } catch (e: Exception) {
                // Only the message is logged; a null message logs an empty line.
                ErrorLogger.log(e.message.orEmpty())
            }
        }
    }
}
