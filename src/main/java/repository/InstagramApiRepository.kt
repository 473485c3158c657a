/*
 * Declares the suspend operations for reading Instagram data: stories and the story tray, besties,
 * post likers and comments, followers and followings, messages, user profiles and posts. Callers
 * await each method from a coroutine and branch on the returned ApiResult.
 * InstagramApiRepositoryImpl forwards most of them to InstagramApiService through ApiCall.execute.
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
import result.ApiResult

/**
 * Every call gives a typed ApiResult. Followers and followings come a page at a time: pass a
 * response's nextMaxId as maxId for the next page.
 */
interface InstagramApiRepository {
    suspend fun fetchUserStoryDetail(userId: String): ApiResult<UserStoryResponse, Throwable>
    suspend fun fetchBesties(userId: String): ApiResult<UsersResponse, Throwable>
    suspend fun fetchPostLikers(postId: String): ApiResult<LikersResponse, Throwable>
    /**
     * Unlike the other methods, this one yields a plain list of users rather than a response
     * wrapper. In InstagramApiRepositoryImpl, useCookie is sent as the raw Cookie header, and a
     * failed fetch still comes back as a success holding fewer or no users.
     */
    suspend fun fetchActivitiesUsers(useCookie: String): ApiResult<List<UserInfo>, Throwable>
    /**
     * Leaving maxId at its default of null requests the first page.
     */
    suspend fun fetchFollowings(userId: String, useCookie: String, maxId: String? = null): ApiResult<UsersResponse, Throwable>
    suspend fun fetchAllPostComments(postId: String): ApiResult<CommentsResponse, Throwable>
    /**
     * This method, fetchCurrentUser and fetchStoryTray take no id, so the caller does not choose
     * which account they read.
     */
    suspend fun fetchMessages(): ApiResult<MessagesResponse, Throwable>
    suspend fun fetchFollowers(userId: String, useCookie: String, maxId: String? = null): ApiResult<UsersResponse, Throwable>
    suspend fun fetchUserInfo(userId: String): ApiResult<UserInfoResponse, Throwable>
    suspend fun fetchPostComments(postId: String): ApiResult<CommentsResponse, Throwable>
    suspend fun fetchCurrentUser(): ApiResult<UserInfoResponse, Throwable>
    suspend fun fetchStoryTray(): ApiResult<StoryResponse, Throwable>
    /**
     * Posts are paged through maxId in the same way as followers, with null for the first page,
     * but this method takes no cookie argument.
     */
    suspend fun fetchUserPosts(userId: String, maxId: String? = null): ApiResult<PostsResponse, Throwable>
}
