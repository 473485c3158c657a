/*
 * A KeyedCache of UserCache entries, one JSON file for each userId.
 */
package usercache

import com.belreria.app.data.local.model.UserCache

class UserCacheRepository(baseUrl: String) : KeyedCache<UserCache>(baseUrl, UserCache::class.java, UserCache::userId)
