/*
 * Holds one comment parsed from JSON by Gson through the serialized names, and lets it travel in a
 * Parcel. writeToParcel writes the fields in a fixed order and hands the nested UserInfo to its
 * own writer. CREATOR reads them back in that same order. The like count is the only nullable
 * field and carries a presence flag.
 */
package com.belreria.app.data.remote.model.instagram.comment

import android.os.Parcel
import android.os.Parcelable

import com.belreria.app.data.remote.model.instagram.user.UserInfo

import com.google.gson.annotations.SerializedName

data class Comment(
    @SerializedName("pk")
    val id: Long,

    @SerializedName("user_id")
    val userId: Long,

    @SerializedName("text")
    val text: String,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("user")
    val userInfo: UserInfo,

    @SerializedName("comment_like_count")
    val likeCount: Int?
): Parcelable {
    companion object CREATOR: Parcelable.Creator<Comment> {
        /**
         * Reads must mirror writeToParcel field for field. A null string here throws instead of
         * producing a Comment.
         */
        override fun createFromParcel(parcel: Parcel) = Comment(
            id = parcel.readLong(),
            userId = parcel.readLong(),
            text = parcel.readString()!!,
            createdAt = parcel.readString()!!,
            userInfo = UserInfo.createFromParcel(parcel),
            likeCount = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<Comment?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(userId)
        out.writeString(text)
        out.writeString(createdAt)
        userInfo.writeToParcel(out, flags)
        // A single 0 marks a missing like count; otherwise 1 is followed by the value
        if (likeCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(likeCount)
        }
    }

    override fun describeContents() = 0
}
