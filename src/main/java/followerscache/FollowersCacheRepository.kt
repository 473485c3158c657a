/*
 * A KeyedCache of FollowersCache entries at baseUrl, each keyed by its userId.
 */
package followerscache

import com.belreria.app.data.local.model.FollowersCache
import usercache.KeyedCache

class FollowersCacheRepository(baseUrl: String) : KeyedCache<FollowersCache>(baseUrl, FollowersCache::class.java, FollowersCache::userId)
