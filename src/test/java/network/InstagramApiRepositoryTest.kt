/*
 * Drives the API repository from the StubApp rule's graph against the stub server. It checks
 * parsed results for users, follows, stories, posts, messages and blocks, and how failures come
 * back. Calls return ApiResult: ok unwraps a success or fails with the carried error, while status
 * reads the HTTP code of a failure and fails on a success. Each test body runs in runBlocking. The
 * last tests use the same rule-built graph for preferences, the blocker repository and the data
 * store.
 */
package network

import com.belreria.app.App
import com.belreria.app.data.remote.model.blocker.BlockerUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ApiFailure
import result.ApiResult
import retrofit2.HttpException
import testing.StubApp

/** The network layer as the graph builds it, against the stub server on the sample data (page size 2). */
@RunWith(RobolectricTestRunner::class)
class InstagramApiRepositoryTest {
    @get:Rule
    val stub = StubApp()
    /**
     * This is evaluated on each access rather than at construction, so the graph is read while the
     * test runs under the rule.
     */
    private val api get() = stub.graph.userRepositoryProvider.get()
    private val cookie = "sessionid=sample-session-1001"

    /**
     * A null from getOrNull is treated as a failure, and the carried error is put into the
     * assertion message.
     */
    private fun <T> ok(result: ApiResult<T, Throwable>): T =
        result.getOrNull() ?: throw AssertionError("failed: " + (result as ApiFailure).error)

    private fun status(result: ApiResult<*, Throwable>): Int? {
        var code: Int? = null
        // onSuccess and onFailure chain on the same result; the failure's error must be an
        // HttpException for its code to be read.
        result.onSuccess { throw AssertionError("expected a failure: $it") }.onFailure { code = (it as HttpException).code() }
        return code
    }

    @Test
    fun currentUserAndUserInfoCountFromTheFollowRelation() = runBlocking {
        // Counts come from the follow relation in the sample data: 4 followers and 3 followings
        // for 1001.
        val me = ok(api.fetchCurrentUser()).userInfo
        assertEquals(listOf("1001", "deniz.sample", "Deniz Sample", 4, 3), listOf(me.id, me.username, me.fullName, me.followerCount, me.followingCount))
        val other = ok(api.fetchUserInfo("1005")).userInfo
        assertEquals(listOf("free.followers.4u", 0, 1), listOf(other.username, other.followerCount, other.followingCount))
        assertTrue(other.fake)
    }

    @Test
    fun followersFollowingsAndBestiesPageThroughNextMaxId() = runBlocking {
        // With a page size of 2, four followers split into two pages, and the first page's
        // nextMaxId fetches the second.
        val first = ok(api.fetchFollowers("1001", cookie))
        assertEquals(listOf("ada.lake", "mert.k"), first.users.map { it.username })
        val second = ok(api.fetchFollowers("1001", cookie, first.nextMaxId))
        assertEquals(listOf("lena.photo", "free.followers.4u"), second.users.map { it.username })
        // The last page carries no cursor.
        assertNull(second.nextMaxId)
        val followings = ok(api.fetchFollowings("1001", cookie))
        val rest = ok(api.fetchFollowings("1001", cookie, followings.nextMaxId))
        // Three followings come back over two pages, 2 then 1, in order.
        assertEquals(listOf("ada.lake", "mert.k", "selin.y"), (followings.users + rest.users).map { it.username })
        assertNull(rest.nextMaxId)
        assertEquals(listOf("ada.lake", "mert.k"), ok(api.fetchBesties("1001")).users.map { it.username })
    }

    @Test
    fun storyTrayAndReelWithImageAndVideoItems() = runBlocking {
        val tray = ok(api.fetchStoryTray()).storyItems
        // Each pair is a reel id and its besties flag, which checks both the order and the flag
        // per reel.
        assertEquals(listOf("1002" to false, "1003" to true), tray.map { it.id to it.hasBestiesMedia })
        val reel = ok(api.fetchUserStoryDetail("1002")).storyItemResponse!!
        assertEquals("ada.lake", reel.userInfo?.username)
        // Destructuring takes the first two items; reel 1002 holds an image followed by a video.
        val (photo, video) = reel.storyItems!!
        assertFalse(photo.isVideo)
        assertEquals("https://media.invalid/stories/1002-1.jpg", photo.imageResponse!!.images[0].url)
        assertTrue(video.isVideo)
        assertEquals("https://media.invalid/stories/1002-2.mp4", video.videos!![0].url)
        // A delta of 0.0 means the duration must be exactly 7.5.
        assertEquals(7.5, video.videoDuration, 0.0)
        // A user with no story gives a success with a null storyItemResponse, not a failure.
        assertNull(ok(api.fetchUserStoryDetail("1004")).storyItemResponse)
    }

    @Test
    fun postLikersAndComments() = runBlocking {
        val likers = ok(api.fetchPostLikers("3001_1001"))
        assertEquals(listOf("ada.lake", "mert.k", "free.followers.4u"), likers.likers!!.map { it.username })
        assertEquals(3, likers.likeCount)
        val preview = ok(api.fetchPostComments("3001_1001"))
        // The preview returns 2 comments while comment_count reports 3 in all.
        assertEquals(2 to 3, preview.comments!!.size to preview.commentCount)
        val all = ok(api.fetchAllPostComments("3001_1001")).comments!!
        assertEquals(listOf("Beautiful!", "Where is this?", "Moda, right?"), all.map { it.text })
        // Like counts keep null apart from 0.
        assertEquals(listOf(2, null, 0), all.map { it.likeCount })
        assertEquals("mert.k", all[1].userInfo.username)
    }

    @Test
    fun messageThreadsListTheirUsers() = runBlocking {
        val threads = ok(api.fetchMessages()).inbox.threads
        assertEquals(listOf(listOf("ada.lake"), listOf("mert.k", "selin.y")), threads.map { t -> t.users.map { it.username } })
    }

    @Test
    fun unknownUserAndMissingSessionAreFailuresNotCrashes() = runBlocking {
        // An unknown user id comes back as a failed result carrying 404 instead of throwing.
        assertEquals(404, status(api.fetchUserInfo("9999")))
        assertEquals(404, status(api.fetchFollowers("9999", cookie)))
        // a cookie given by the caller is sent instead of the stored one
        assertEquals(401, status(api.fetchFollowings("1001", "sessionid=unknown")))
        // the hidden activity address stays null: an empty success
        assertEquals(emptyList<Any>(), ok(api.fetchActivitiesUsers(cookie)))
        // Clearing the preferences removes the stored session, so the next call without a cookie
        // argument is answered with 401.
        stub.graph.preferencesProvider.get().clear()
        assertEquals(401, status(api.fetchCurrentUser()))
    }

    @Test
    fun blockedUsersParseToBlockerUsers() = runBlocking {
        val blocker = stub.graph.userListRepositoryProvider.get()
        // getBlockedUsers returns a plain list rather than an ApiResult, and an unknown user gives
        // an empty list.
        assertEquals(listOf(BlockerUser(1004), BlockerUser(1006)), blocker.getBlockedUsers("1001"))
        assertEquals(emptyList<BlockerUser>(), blocker.getBlockedUsers("9999"))
    }

    @Test
    fun configFetchReachesTheApp() {
        // The App's config repository must be the same instance as the graph's data store.
        val config = (stub.app as App).remoteConfigRepository
        assertSame(stub.graph.dataStoreProvider.get(), config)
        config.fetch()
        // fetch returns before the values arrive, so this polls up to 200 times at 50 ms (about 10
        // s) before asserting.
        for (i in 0 until 200) if (config.values.isEmpty()) Thread.sleep(50)
        assertEquals(mapOf("min_version_code" to "1", "analysis_enabled" to "true"), config.values)
    }
}
