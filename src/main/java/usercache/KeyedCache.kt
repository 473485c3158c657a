package usercache

import java.util.concurrent.ConcurrentHashMap

/**
 * The last cache entry of each user, kept in memory for the life of the app, for the API at
 * baseUrl. Shared by the user, followers and profile-visitors caches.
 */
open class KeyedCache<T : Any>(val baseUrl: String, private val userIdOf: (T) -> String) {
    private val caches = ConcurrentHashMap<String, T>()

    fun get(userId: String): T? = caches[userId]

    fun save(cache: T) {
        caches[userIdOf(cache)] = cache
    }
}
