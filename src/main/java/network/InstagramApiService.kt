/*
 * Declares the Retrofit endpoints the app reads from Instagram: the signed-in user, other users'
 * info, follower, following and besties lists, stories, posts, likers, comments and the direct
 * inbox. Each is a suspend function that returns the parsed response body and throws on an HTTP
 * error, so callers wrap it in ApiCall.execute. The relative paths resolve against the Retrofit
 * base URL, which is why that URL must end with "/". Only the two friendship lists take their own
 * Cookie header; a non-empty value is sent as it is, because AuthInterceptor fills in the stored
 * cookie only when the header is missing or empty.
 */
package network

import com.belreria.app.data.remote.model.instagram.comment.CommentsResponse
import com.belreria.app.data.remote.model.instagram.like.LikersResponse
import com.belreria.app.data.remote.model.instagram.messages.MessagesResponse
import com.belreria.app.data.remote.model.instagram.posts.PostsResponse
import com.belreria.app.data.remote.model.instagram.story.StoryResponse
import com.belreria.app.data.remote.model.instagram.story.UserStoryResponse
import com.belreria.app.data.remote.model.instagram.user.UserInfoResponse
import com.belreria.app.data.remote.model.instagram.user.UsersResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Instagram API calls, relative to the api_base_url setting (read in NetworkModule.provideRetrofit).
 * Lists of users are paged: pass a response's nextMaxId as maxId for the next page.
 */
interface InstagramApiService {
    /**
     * Takes no id: the server identifies the user from the session cookie and user-id headers that
     * the interceptors add.
     */
    @GET("api/v1/accounts/current_user/")
    suspend fun fetchCurrentUser(): UserInfoResponse

    @GET("api/v1/users/{userId}/info/")
    suspend fun fetchUserInfo(@Path("userId") userId: String): UserInfoResponse

    /**
     * useCookie replaces the stored session cookie for this one call. A null maxId, the default,
     * asks for the first page, because Retrofit leaves out a null query parameter.
     */
    @GET("api/v1/friendships/{userId}/followers/")
    suspend fun fetchFollowers(@Path("userId") userId: String, @Header("Cookie") useCookie: String, @Query("max_id") maxId: String? = null): UsersResponse

    @GET("api/v1/friendships/{userId}/following/")
    suspend fun fetchFollowings(@Path("userId") userId: String, @Header("Cookie") useCookie: String, @Query("max_id") maxId: String? = null): UsersResponse

    @GET("api/v1/friendships/{userId}/besties/")
    suspend fun fetchBesties(@Path("userId") userId: String): UsersResponse

    @GET("api/v1/feed/reels_tray/")
    suspend fun fetchStoryTray(): StoryResponse

    @GET("api/v1/feed/user/{userId}/story/")
    suspend fun fetchUserStoryDetail(@Path("userId") userId: String): UserStoryResponse

    /**
     * Uses the same paging as the user lists: a null maxId asks for the first page.
     */
    @GET("api/v1/feed/user/{userId}/")
    suspend fun fetchUserPosts(@Path("userId") userId: String, @Query("max_id") maxId: String? = null): PostsResponse

    @GET("api/v1/media/{postId}/likers/")
    suspend fun fetchPostLikers(@Path("postId") postId: String): LikersResponse

    /** The first comments only; commentCount tells how many there are. */
    @GET("api/v1/media/{postId}/comments/")
    suspend fun fetchPostComments(@Path("postId") postId: String): CommentsResponse

    /**
     * Returns the same CommentsResponse shape as fetchPostComments, from the stream_comments
     * endpoint.
     */
    @GET("api/v1/media/{postId}/stream_comments/")
    suspend fun fetchAllPostComments(@Path("postId") postId: String): CommentsResponse

    @GET("api/v1/direct_v2/inbox/")
    suspend fun fetchMessages(): MessagesResponse
}
