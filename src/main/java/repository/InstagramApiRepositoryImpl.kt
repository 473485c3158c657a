/*
 * Implements InstagramApiRepository by wrapping each InstagramApiService call in ApiCall.execute
 * and returning whatever ApiResult that produces. The one exception is fetchActivitiesUsers. It
 * builds its own HTTP request with the caller's cookie on the IO dispatcher, walks the JSON text
 * by hand and maps each user with Gson. That method starts a fresh list on every call and returns
 * it as a success whatever happens along the way.
 */
package repository

import com.belreria.app.data.remote.model.instagram.comment.CommentsResponse
import com.belreria.app.data.remote.model.instagram.like.LikersResponse
import com.belreria.app.data.remote.model.instagram.messages.MessagesResponse
import com.belreria.app.data.remote.model.instagram.posts.PostsResponse
import com.belreria.app.data.remote.model.instagram.story.StoryResponse
import com.belreria.app.data.remote.model.instagram.story.UserStoryResponse
import com.belreria.app.data.remote.model.instagram.user.UserInfo
import com.belreria.app.data.remote.model.instagram.user.UserInfoResponse
import com.belreria.app.data.remote.model.instagram.user.UsersResponse
import com.google.gson.Gson
import httpclient.HttpClient
import httpdeserializer.StringDeserializer
import httprequest.RequestExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import network.ApiCall
import org.json.JSONObject
import result.ApiResult
import result.ApiSuccess
import network.InstagramApiService
import javax.inject.Inject

/**
 * Built by constructor injection, with the service as its only dependency and no other state.
 */
class InstagramApiRepositoryImpl @Inject constructor(
    private val instagramApiService: InstagramApiService
) : InstagramApiRepository {

    /**
     * Like the other one-line overrides, this passes its arguments to the service unchanged and
     * adds no caching or retry.
     */
    override suspend fun fetchUserStoryDetail(userId: String): ApiResult<UserStoryResponse, Throwable> {
        return ApiCall.execute { instagramApiService.fetchUserStoryDetail(userId) }
    }

    override suspend fun fetchBesties(userId: String): ApiResult<UsersResponse, Throwable> {
        return ApiCall.execute { instagramApiService.fetchBesties(userId) }
    }

    override suspend fun fetchPostLikers(postId: String): ApiResult<LikersResponse, Throwable> {
        return ApiCall.execute { instagramApiService.fetchPostLikers(postId) }
    }

    override suspend fun fetchActivitiesUsers(useCookie: String): ApiResult<List<UserInfo>, Throwable> {
        // The list is declared outside the try, so users added before a later failure are still
        // returned.
        val users = mutableListOf<UserInfo>()
        withContext(Dispatchers.IO) {
            try {
                // The request carries two headers: the caller's cookie and a fixed desktop Safari
                // User-Agent string.
                val request = HttpClient.instance.request(null)
                    .headers("Cookie" to useCookie,
                        "User-Agent" to "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/12.1.2 Safari/605.1.15")
                val response = withContext(Dispatchers.IO) {
                    // Reads the whole body as UTF-8 text. A network or read failure here jumps to
                    // the outer catch and leaves the list empty.
                    RequestExecutor.await(request, StringDeserializer(Charsets.UTF_8))
                }
                // Walks graphql.user.activity_feed.edge_web_activity_feed.edges with opt calls, so
                // a missing or wrongly typed level gives null instead of throwing.
                val dataString = JSONObject(response).optJSONObject("graphql")?.optJSONObject("user")
                    ?.optJSONObject("activity_feed")?.optJSONObject("edge_web_activity_feed")?.optJSONArray("edges")

                if (dataString != null) {
                    // Each edge is expected in the shape node.user, and an edge without node or
                    // user is skipped. For example, if there are three edges and the second has no
                    // user, two users are returned.
                    for (i in 0 until dataString.length()) {
                        dataString.optJSONObject(i).optJSONObject("node")?.let { node ->
                            node.optJSONObject("user")?.let { user ->
                                // a user that cannot be parsed is logged and skipped
                                try {
                                    // A new Gson is created for each user, and the user object is
                                    // turned back into a string before being parsed into UserInfo.
                                    users.add(Gson().fromJson(user.toString(), UserInfo::class.java))
                                } catch (e: Exception) {
                                    ErrorLogger.log(e.message.orEmpty())
                                }
                            }
                        }
                    }
                } else {
                    // A missing edges array is thrown only so that it gets logged. The outer catch
                    // records it, and the method still returns an empty success.
                    throw Exception("Edges field cannot be null or empty.")
                }
            } catch (e: Exception) {
                // Errors are logged by message only and are not rethrown, so a caller cannot tell
                // a failed fetch from an empty feed.
                ErrorLogger.log(e.message.orEmpty())
            }
        }
        return ApiSuccess(users)
    }

    /**
     * useCookie and maxId go to the service as given, so the caller keeps track of the paging
     * state.
     */
    override suspend fun fetchFollowings(userId: String, useCookie: String, maxId: String?): ApiResult<UsersResponse, Throwable> {
        return ApiCall.execute { instagramApiService.fetchFollowings(userId, useCookie, maxId) }
    }

    /**
     * This and fetchPostComments share a response type. What separates them is decided by the
     * service method each one calls.
     */
    override suspend fun fetchAllPostComments(postId: String): ApiResult<CommentsResponse, Throwable> {
        return ApiCall.execute { instagramApiService.fetchAllPostComments(postId) }
    }

    override suspend fun fetchMessages(): ApiResult<MessagesResponse, Throwable> {
        return ApiCall.execute { instagramApiService.fetchMessages() }
    }


    override suspend fun fetchFollowers(userId: String, useCookie: String, maxId: String?): ApiResult<UsersResponse, Throwable> {
        return ApiCall.execute { instagramApiService.fetchFollowers(userId, useCookie, maxId) }
    }

    override suspend fun fetchUserInfo(userId: String): ApiResult<UserInfoResponse, Throwable> {
        return ApiCall.execute { instagramApiService.fetchUserInfo(userId) }
    }

    override suspend fun fetchPostComments(postId: String): ApiResult<CommentsResponse, Throwable> {
        return ApiCall.execute { instagramApiService.fetchPostComments(postId) }
    }

    override suspend fun fetchCurrentUser(): ApiResult<UserInfoResponse, Throwable> {
        return ApiCall.execute { instagramApiService.fetchCurrentUser() }
    }

    override suspend fun fetchStoryTray(): ApiResult<StoryResponse, Throwable> {
        return ApiCall.execute { instagramApiService.fetchStoryTray() }
    }

    /**
     * maxId passes through unchanged, so paging is driven entirely by the caller.
     */
    override suspend fun fetchUserPosts(userId: String, maxId: String?): ApiResult<PostsResponse, Throwable> {
        return ApiCall.execute { instagramApiService.fetchUserPosts(userId, maxId) }
    }

}
