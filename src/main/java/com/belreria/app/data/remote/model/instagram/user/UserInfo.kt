/*
 * A Gson-mapped user whose id comes from either the pk or the id JSON key, with every server field
 * nullable except fake. Each nullable count is written with writeValue and read with readValue, so
 * null survives the round trip.
 */
package com.belreria.app.data.remote.model.instagram.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * An Instagram user. fake is the app's own flag for an account it judges not real. Parcelled
 * inline by the models that hold a user, in writeToParcel order.
 */
data class UserInfo(
    @SerializedName("pk", alternate = ["id"])
    val id: String?,

    @SerializedName("username")
    val username: String?,

    @SerializedName("full_name")
    val fullName: String?,

    @SerializedName("profile_pic_url")
    val profilePictureUrl: String?,

    @SerializedName("follower_count")
    val followerCount: Int?,

    @SerializedName("following_count")
    val followingCount: Int?,

    @SerializedName("fake")
    val fake: Boolean = false
): Parcelable {
    companion object CREATOR: Parcelable.Creator<UserInfo> {
        /**
         * The counts use readValue rather than readInt, so a user parsed without follower_count
         * keeps a null followerCount instead of turning it into 0.
         */
        override fun createFromParcel(parcel: Parcel) = UserInfo(
            id = parcel.readString(),
            username = parcel.readString(),
            fullName = parcel.readString(),
            profilePictureUrl = parcel.readString(),
            followerCount = parcel.readValue(Int::class.java.classLoader) as Int?,
            followingCount = parcel.readValue(Int::class.java.classLoader) as Int?,
            fake = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(username)
        out.writeString(fullName)
        out.writeString(profilePictureUrl)
        // writeValue tags each value with its type, so a null Int is written as a null marker,
        // which readValue turns back into null.
        out.writeValue(followerCount)
        out.writeValue(followingCount)
        // The Boolean is written as 1 or 0, and createFromParcel maps any non-zero int back to
        // true.
        out.writeInt(if (fake) 1 else 0)
    }

    override fun describeContents() = 0
}
