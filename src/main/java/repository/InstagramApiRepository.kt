package repository

import com.belreria.app.data.remote.model.instagram.story.UserStoryResponse
import com.belreria.app.data.remote.model.instagram.user.UserInfo
import result.ApiResult

/**
 * Only fetchUserStoryDetail and fetchActivitiesUsers give a typed ApiResult. The other calls
 * return Any, so callers must cast the result themselves.
 */
interface InstagramApiRepository {
    suspend fun fetchUserStoryDetail(userId: String): ApiResult<UserStoryResponse, Throwable>
    suspend fun fetchBesties(userId: String): Any
    suspend fun fetchPostLikers(postId: String): Any
    /**
     * useCookie is sent as the Cookie header. The result is always a success, even when the
     * request fails.
     */
    suspend fun fetchActivitiesUsers(useCookie: String): ApiResult<List<UserInfo>, Throwable>
    suspend fun fetchFollowings(userId: String, useCookie: String): Any
    suspend fun fetchAllPostComments(postId: String): Any
    suspend fun fetchMessages(): Any
    suspend fun fetchFollowers(userId: String, useCookie: String): Any
    suspend fun fetchUserInfo(userId: String): Any
    suspend fun fetchPostComments(postId: String): Any
    suspend fun fetchCurrentUser(): Any
}
