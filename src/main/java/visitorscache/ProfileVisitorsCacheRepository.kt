/*
 * A KeyedCache of ProfileVisitorsCache entries, one JSON file for each userId in the shared caches
 * folder.
 */
package visitorscache

import com.belreria.app.data.local.model.ProfileVisitorsCache
import usercache.KeyedCache

class ProfileVisitorsCacheRepository(baseUrl: String) : KeyedCache<ProfileVisitorsCache>(baseUrl, ProfileVisitorsCache::class.java, ProfileVisitorsCache::userId)
