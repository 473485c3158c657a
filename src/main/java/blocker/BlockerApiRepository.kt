/*
 * A single suspending call that returns BlockerUser records for a user id.
 */
package blocker

import com.belreria.app.data.remote.model.blocker.BlockerUser

interface BlockerApiRepository {
    suspend fun getBlockedUsers(userId: String): List<BlockerUser>
}
