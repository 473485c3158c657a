/*
 * Holds one post as Gson maps it from JSON, and can also travel through an Android Parcel. Its
 * writeToParcel and Creator.createFromParcel form a pair that must keep exactly the same field
 * order. Each nullable object or list is written behind an int flag, 0 for null and 1 for present.
 * A list then adds its size and each element, using that element type's own parcel code.
 * getPostType works out the kind of media from which media fields are non-null.
 */
package com.belreria.app.data.remote.model.instagram.posts

import android.os.Parcel
import android.os.Parcelable

import com.belreria.app.data.remote.model.instagram.comment.Comment
import com.belreria.app.data.remote.model.instagram.common.Caption
import com.belreria.app.data.remote.model.instagram.common.CarouselMedia
import com.belreria.app.data.remote.model.instagram.common.ImageResponse
import com.belreria.app.data.remote.model.instagram.common.Location
import com.belreria.app.data.remote.model.instagram.common.Video
import com.belreria.app.data.remote.model.instagram.user.UserInfo

import com.google.gson.annotations.SerializedName

data class Post(
    @SerializedName("pk")
    val id: Long,
    @SerializedName("id")
    val postId: String,
    @SerializedName("taken_at")
    val takenAt: Long,
    @SerializedName("image_versions2")
    val imageResponse: ImageResponse?,
    @SerializedName("video_versions")
    val videos: List<Video>?,
    @SerializedName("video_duration")
    val videoDuration: Double,
    @SerializedName("has_audio")
    val hasAudio: Boolean = false,
    @SerializedName("comment_count")
    val commentCount: Int = 0,
    @SerializedName("like_count")
    val likeCount: Int = 0,
    @SerializedName("has_liked")
    val hasLiked: Boolean,
    @SerializedName("likers")
    var likers: List<UserInfo>?,
    @SerializedName("top_likers")
    val topLikers: List<String>?,
    @SerializedName("comments")
    var comments: List<Comment>?,
    @SerializedName("preview_comments")
    val previewComments: List<Comment>?,
    @SerializedName("carousel_media")
    val carouselMedias: List<CarouselMedia>?,
    @SerializedName("user")
    val userInfo: UserInfo,
    @SerializedName("caption")
    val caption: Caption?,
    @SerializedName("location")
    val location: Location?,
) : Parcelable {

    /**
     * Carousel is checked first, so a post that has both carouselMedias and videos counts as
     * CAROUSEL. Only null matters here: an empty carousel list still gives CAROUSEL, and IMAGE
     * results only when both lists are null.
     */
    fun getPostType(): PostType {
        return when {
            carouselMedias != null -> PostType.CAROUSEL
            videos != null -> PostType.VIDEO
            else -> PostType.IMAGE
        }
    }

    /**
     * Returns 0, so the framework is told the parcel holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here lines up by position with a read in Creator.createFromParcel. Adding,
     * removing or reordering a field in only one of the two makes every later read take the wrong
     * bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(postId)
        dest.writeLong(takenAt)
        // A nullable single object is written as flag 0 alone, or as flag 1 followed by the
        // object's own parcel data.
        if (imageResponse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageResponse.writeToParcel(dest, flags)
        }
        // A nullable list is written as flag, size, then elements. For example, two videos give 1,
        // 2, video, video, while null gives just 0.
        if (videos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videos.size)
            for (video in videos) {
                video.writeToParcel(dest, flags)
            }
        }
        dest.writeDouble(videoDuration)
        // Booleans go in as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (hasAudio) 1 else 0)
        dest.writeInt(commentCount)
        dest.writeInt(likeCount)
        dest.writeInt(if (hasLiked) 1 else 0)
        // likers and comments are var properties, so the compiler does not smart-cast them after
        // the null check; !! reads the property again as non-null.
        if (likers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(likers!!.size)
            for (user in likers!!) {
                user.writeToParcel(dest, flags)
            }
        }
        // There is no flag here, because writeStringList records a null list itself and
        // createStringArrayList reads it back as null.
        dest.writeStringList(topLikers)
        if (comments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(comments!!.size)
            for (comment in comments!!) {
                comment.writeToParcel(dest, flags)
            }
        }
        if (previewComments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(previewComments.size)
            for (comment in previewComments) {
                comment.writeToParcel(dest, flags)
            }
        }
        if (carouselMedias == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(carouselMedias.size)
            for (media in carouselMedias) {
                media.writeToParcel(dest, flags)
            }
        }
        // userInfo is non-null, so it is written directly with no presence flag.
        userInfo.writeToParcel(dest, flags)
        if (caption == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            caption.writeToParcel(dest, flags)
        }
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
    }

    /**
     * Rebuilds a Post by reading the fields in the same order writeToParcel wrote them, using the
     * same flag and count layout.
     */
    class Creator : Parcelable.Creator<Post> {
        override fun createFromParcel(source: Parcel): Post {
            val id = source.readLong()
            // The !! relies on writeToParcel having written the non-null postId at this spot.
            val postId = source.readString()!!
            val takenAt = source.readLong()
            val imageResponse = if (source.readInt() == 0) {
                null
            } else {
                ImageResponse.CREATOR.createFromParcel(source)
            }
            val videos = if (source.readInt() == 0) {
                null
            } else {
                // The count read here sizes the list and then drives exactly that many element
                // reads.
                val count = source.readInt()
                val videoList = ArrayList<Video>(count)
                for (i in 0 until count) {
                    videoList.add(Video.CREATOR.createFromParcel(source))
                }
                videoList
            }
            val videoDuration = source.readDouble()
            val hasAudio = source.readInt() != 0
            val commentCount = source.readInt()
            val likeCount = source.readInt()
            val hasLiked = source.readInt() != 0
            val likers = if (source.readInt() == 0) {
                null
            } else {
                val count = source.readInt()
                val userList = ArrayList<UserInfo>(count)
                for (i in 0 until count) {
                    userList.add(UserInfo.CREATOR.createFromParcel(source))
                }
                userList
            }
            // Returns null when a null list was written, which restores a null topLikers.
            val topLikers = source.createStringArrayList()
            val comments = if (source.readInt() == 0) {
                null
            } else {
                val count = source.readInt()
                val commentList = ArrayList<Comment>(count)
                for (i in 0 until count) {
                    commentList.add(Comment.CREATOR.createFromParcel(source))
                }
                commentList
            }
            val previewComments = if (source.readInt() == 0) {
                null
            } else {
                val count = source.readInt()
                val commentList = ArrayList<Comment>(count)
                for (i in 0 until count) {
                    commentList.add(Comment.CREATOR.createFromParcel(source))
                }
                commentList
            }
            val carouselMedias = if (source.readInt() == 0) {
                null
            } else {
                val count = source.readInt()
                val carouselList = ArrayList<CarouselMedia>(count)
                for (i in 0 until count) {
                    carouselList.add(CarouselMedia.CREATOR.createFromParcel(source))
                }
                carouselList
            }
            // Read with no flag, which mirrors the unconditional write of userInfo.
            val userInfo = UserInfo.CREATOR.createFromParcel(source)
            val caption = if (source.readInt() == 0) {
                null
            } else {
                Caption.CREATOR.createFromParcel(source)
            }
            val location = if (source.readInt() == 0) {
                null
            } else {
                Location.CREATOR.createFromParcel(source)
            }
            // The arguments are positional and follow the constructor's parameter order. Every
            // field is passed explicitly, so the defaults for hasAudio, commentCount and likeCount
            // are not used.
            return Post(
                id, postId, takenAt, imageResponse, videos, videoDuration, hasAudio, commentCount, likeCount,
                hasLiked, likers, topLikers, comments, previewComments, carouselMedias, userInfo, caption,
                location,
            )
        }

        /**
         * Gives the framework an array of empty slots to fill with unparcelled posts.
         */
        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Post> = Creator()
    }
}
