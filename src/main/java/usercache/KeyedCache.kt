package usercache

import com.google.gson.Gson
import java.io.File
import java.net.URI

/**
 * The last cache entry of each user, kept as JSON in the app's storage at baseUrl (a file: URL),
 * one file per cache and user id. Shared by the user, followers and profile-visitors caches.
 */
open class KeyedCache<T : Any>(val baseUrl: String, private val type: Class<T>, private val userIdOf: (T) -> String) {
    /**
     * The file name joins class name and user id: a UserCache for user 42 lives in
     * UserCache-42.json.
     */
    private fun file(userId: String) = File(URI(baseUrl).resolve("${type.simpleName}-$userId.json"))

    fun get(userId: String): T? = file(userId).takeIf { it.exists() }?.let { Gson().fromJson(it.readText(), type) }

    fun save(cache: T) {
        // Each save overwrites that user's previous entry.
        file(userIdOf(cache)).apply { parentFile?.mkdirs() }.writeText(Gson().toJson(cache))
    }
}
