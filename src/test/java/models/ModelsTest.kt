/*
 * Checks the remote data models in two ways: Gson parsing of JSON written with the server's
 * snake_case keys, and Parcel round trips that must give back equal objects. Fixed sample models
 * are built once per test instance: a user, image and video lists, two comments, a story item, and
 * a post that fills every field. They serve both as expected values and as round-trip inputs, and
 * are often varied one field at a time through copy. parse reads a reified type with a shared
 * Gson, while trip writes and reads a parcelable the framework's way and asserts that no bytes
 * remain. A third test checks which branch PostType and isVideo take.
 */
package models

import android.os.Parcel
import android.os.Parcelable
import com.belreria.app.data.remote.model.blocker.BlockerUser
import com.belreria.app.data.remote.model.instagram.comment.Comment
import com.belreria.app.data.remote.model.instagram.comment.CommentsResponse
import com.belreria.app.data.remote.model.instagram.common.Caption
import com.belreria.app.data.remote.model.instagram.common.CarouselMedia
import com.belreria.app.data.remote.model.instagram.common.Image
import com.belreria.app.data.remote.model.instagram.common.ImageResponse
import com.belreria.app.data.remote.model.instagram.common.Location
import com.belreria.app.data.remote.model.instagram.common.Video
import com.belreria.app.data.remote.model.instagram.like.LikersResponse
import com.belreria.app.data.remote.model.instagram.messages.MessagesResponse
import com.belreria.app.data.remote.model.instagram.posts.Post
import com.belreria.app.data.remote.model.instagram.posts.PostType
import com.belreria.app.data.remote.model.instagram.posts.PostsResponse
import com.belreria.app.data.remote.model.instagram.story.StoryItem
import com.belreria.app.data.remote.model.instagram.story.StoryItemResponse
import com.belreria.app.data.remote.model.instagram.story.UserStoryResponse
import com.belreria.app.data.remote.model.instagram.user.UserInfo
import com.belreria.app.data.remote.model.instagram.user.UserInfoResponse
import com.belreria.app.data.remote.model.instagram.user.UsersResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelsTest {
    /**
     * This is a default Gson, so the snake_case keys in the JSON below reach the Kotlin properties
     * only through mappings in the model classes themselves.
     */
    private val gson = Gson()
    /**
     * T::class.java drops generic arguments, so the helper is used only with non-generic types or
     * arrays such as Array<BlockerUser>.
     */
    private inline fun <reified T> parse(json: String): T = gson.fromJson(json, T::class.java)

    /**
     * The Gson test shows that the JSON fields pk, username, full_name, profile_pic_url,
     * follower_count, following_count and fake fill the fields of this user, and a copy changes
     * only the picture url.
     */
    private val user = UserInfo("1002", "ada.lake", "Ada Lake", "https://media.invalid/u.jpg", 5, 7, true)
    private val image = ImageResponse(listOf(Image(1080, 1920, "https://media.invalid/i.jpg")))
    private val videos = listOf(Video("https://media.invalid/v.mp4", 720, 1280))
    /**
     * liked has a like count of 2 and unliked has null, so both a present and an absent nullable
     * count go through the parcel.
     */
    private val liked = Comment(5001, 1002, "Nice", "1765400100", user, 2)
    /**
     * The nested user gets a null followerCount, which takes the null branch inside the user's own
     * parcel code.
     */
    private val unliked = Comment(5002, 1003, "Where?", "1765400200", user.copy(id = "1003", followerCount = null), null)
    /**
     * This mediaType keeps isVideo true; the branch test copies mediaType to 1 to turn isVideo
     * false. The item has both an image and videos.
     */
    private val storyItem = StoryItem(1, 2, image, videos, 720, 1280, 9, true, 6.5)
    /**
     * Every nullable field of the post is filled, including a carousel entry with videos and one
     * without, and a location whose third field is null. The full round trip therefore covers
     * present and absent values inside nested objects and lists.
     */
    private val post = Post(
        3001, "3001_1001", 1765400000, image, videos, 12.5, true, 2, 3, true, listOf(user), listOf("ada.lake"),
        listOf(liked, unliked), listOf(unliked), listOf(CarouselMedia(image, videos), CarouselMedia(image, null)),
        user.copy(id = "1001", fake = false), Caption(9, 1001, "First light", "1765400000", user),
        Location(77, "Moda Pier", null, "Istanbul", 40.98, 29.02)
    )

    /** Written and read as the framework does (CREATOR looked up by name); nothing may be left unread. */
    private fun <T : Parcelable> trip(value: T): T {
        // obtain is paired with recycle in the finally block, so the parcel is returned to the
        // pool even when an assertion fails.
        val parcel = Parcel.obtain()
        try {
            // writeParcelable writes the class name before the fields; readParcelable uses that
            // name to find CREATOR.
            parcel.writeParcelable(value, 0)
            // Writing left the position at the end, so reading must be rewound to 0.
            parcel.setDataPosition(0)
            // The value's own class loader resolves the written class name, and !! fails at once
            // if null comes back.
            @Suppress("DEPRECATION") val back = parcel.readParcelable<T>(value.javaClass.classLoader)!!
            // Zero bytes left means createFromParcel read exactly what writeToParcel wrote. A
            // field that is written but never read would leave bytes behind and fail here.
            assertEquals(0, parcel.dataAvail())
            return back
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun gsonReadsEveryResponseByItsRealKeys() {
        // u is embedded in several responses below; its picture url is p, so the expected users
        // are copies of user with profilePictureUrl set to p.
        val u = """{"pk":1002,"username":"ada.lake","full_name":"Ada Lake","profile_pic_url":"p","follower_count":5,"following_count":7,"fake":true}"""
        val users = parse<UsersResponse>("""{"users":[$u],"next_max_id":"2"}""")
        assertEquals("2", users.nextMaxId)
        assertEquals(user.copy(profilePictureUrl = "p"), users.users.single())
        // A user with only pk and following_count still parses, and its count is read.
        assertEquals(3, parse<UserInfoResponse>("""{"user":{"pk":1001,"following_count":3}}""").userInfo.followingCount)

        // The first story item is image-only with expiring_at, and the second is video-only with
        // audio and a duration, so each item reads a different set of keys.
        val reel = parse<UserStoryResponse>("""{"reel":{"id":"1002","user":$u,"media_count":2,"has_besties_media":true,"items":[
            {"taken_at":1,"media_type":1,"image_versions2":{"candidates":[{"width":1080,"height":1920,"url":"i"}]},"expiring_at":5},
            {"taken_at":2,"media_type":2,"video_versions":[{"url":"v","width":720,"height":1280}],"has_audio":true,"video_duration":6.5}]}}""").storyItemResponse!!
        assertEquals(listOf("1002", "ada.lake", 2, true), listOf(reel.id, reel.userInfo?.username, reel.mediaCount, reel.hasBestiesMedia))
        assertEquals("i", reel.storyItems!![0].imageResponse!!.images.single().url)
        assertEquals(5L, reel.storyItems!![0].expiringAt)
        assertEquals(Video("v", 720, 1280), reel.storyItems!![1].videos!!.single())
        assertEquals(listOf(true, 6.5), listOf(reel.storyItems!![1].hasAudio, reel.storyItems!![1].videoDuration))

        // user_count lands in likeCount and users lands in likers, property names that differ from
        // the keys.
        val likers = parse<LikersResponse>("""{"users":[$u],"user_count":3}""")
        assertEquals(3, likers.likeCount)
        assertEquals("ada.lake", likers.likers!!.single().username)

        val comments = parse<CommentsResponse>("""{"comments":[{"pk":5001,"user_id":1002,"text":"Nice",
            "created_at":"1765400100","user":$u,"comment_like_count":2}],"comment_count":4}""")
        assertEquals(4, comments.commentCount)
        assertEquals(liked.copy(userInfo = user.copy(profilePictureUrl = "p")), comments.comments!!.single())

        // Each thread user carries only pk, which is read as a string id.
        val inbox = parse<MessagesResponse>("""{"inbox":{"threads":[{"users":[{"pk":1002}]},{"users":[{"pk":1003},{"pk":1006}]}]}}""")
        assertEquals(listOf(listOf("1002"), listOf("1003", "1006")), inbox.inbox.threads.map { t -> t.users.map { it.id } })

        // The top-level JSON is an array, so parse is given Array<BlockerUser>, and blockers_id
        // fills each element.
        val blocked = parse<Array<BlockerUser>>("""[{"blockers_id":1004},{"blockers_id":1005}]""")
        assertEquals(listOf(BlockerUser(1004), BlockerUser(1005)), blocked.toList())

        val posts = parse<PostsResponse>("""{"items":[{"pk":3001,"id":"3001_1001","like_count":3,"has_liked":true,
            "comment_count":2,"top_likers":["ada.lake"],"user":$u,"location":{"pk":77,"name":"Moda Pier","lat":40.98,"lng":29.02}}]}""")
        val p = posts.posts.single()
        // The post's pk is read as a Long, while the user pk above became a String id.
        assertEquals(listOf(3001L, "3001_1001", 3, true, 2, listOf("ada.lake"), "Moda Pier"),
            listOf(p.id, p.postId, p.likeCount, p.hasLiked, p.commentCount, p.topLikers, p.location?.name))
        // A missing next_max_id stays null.
        assertNull(posts.nextMaxId)
    }

    @Test
    fun parcelRoundTripsGiveEqualModels() {
        assertEquals(post, trip(post))
        // Nulls and an empty list replace filled fields, which reaches the absent branches that
        // the full post never hits.
        val sparse = post.copy(likers = null, topLikers = null, comments = emptyList(), imageResponse = null, caption = null, location = null)
        assertEquals(sparse, trip(sparse))
        // The second item is an image item with no videos, so one list mixes an image item with a
        // video item.
        val reel = StoryItemResponse("1002", user, 2, listOf(storyItem, storyItem.copy(mediaType = 1, videos = null)), true)
        assertEquals(reel, trip(reel))
        // createSection gives an entry whose type is 1, and the trip must keep that type as well
        // as equality.
        val section = StoryItemResponse.createSection()
        assertEquals(1, trip(section).type)
        assertEquals(section, trip(section))
        assertEquals(liked, trip(liked))
        assertEquals(unliked, trip(unliked))
    }

    @Test
    fun postTypeAndVideoFlagFollowTheirBranches() {
        // Carousel media take precedence over videos: the full post has both and is CAROUSEL.
        assertEquals(PostType.CAROUSEL, post.getPostType())
        // With no carousel media, videos make the post VIDEO.
        assertEquals(PostType.VIDEO, post.copy(carouselMedias = null).getPostType())
        // With neither carousel media nor videos, IMAGE is what remains.
        assertEquals(PostType.IMAGE, post.copy(carouselMedias = null, videos = null).getPostType())
        assertTrue(storyItem.isVideo)
        assertFalse(storyItem.copy(mediaType = 1).isVideo)
    }
}
