package userlists

import blocker.BlockerApiRepository
import com.belreria.app.data.remote.model.blocker.BlockerUser
import com.google.gson.Gson
import config.RemoteConfigRepository
import httpclient.HttpClient
import httpdeserializer.StringDeserializer
import httprequest.RequestExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger

/**
 * The blocked-users list of the app's own server (GET {blocker_base_url}blockers/{userId}, a JSON
 * array of {"blockers_id": id}). A failure is logged and gives an empty list.
 */
class UserListRepository(private val remoteConfigRepository: RemoteConfigRepository) : BlockerApiRepository {

    override suspend fun getBlockedUsers(userId: String): List<BlockerUser> = withContext(Dispatchers.IO) {
        try {
            // The base URL must end with "/", because "blockers/" is appended to it directly.
            val request = HttpClient.instance.request(remoteConfigRepository.blockerBaseUrl + "blockers/" + userId)
            // The body is read as UTF-8 text, then parsed as a top-level JSON array.
            Gson().fromJson(RequestExecutor.await(request, StringDeserializer(Charsets.UTF_8)), Array<BlockerUser>::class.java).toList()
        } catch (e: Exception) {
            // An exception without a message is logged as an empty string.
            ErrorLogger.log(e.message.orEmpty())
            // A failed request and an unknown user both give an empty list.
            emptyList()
        }
    }
}
