/*
 * Carries a post caption decoded by Gson and makes it Parcelable. The Parcel layout is two longs,
 * two strings, then the UserInfo written by its own writeToParcel. createFromParcel reads in
 * exactly that order, so adding a field means changing both sides together.
 */
package com.belreria.app.data.remote.model.instagram.common

import android.os.Parcel
import android.os.Parcelable

import com.belreria.app.data.remote.model.instagram.user.UserInfo

import com.google.gson.annotations.SerializedName

data class Caption(
    @SerializedName("pk")
    val id: Long,

    @SerializedName("user_id")
    val userId: Long,

    @SerializedName("text")
    val text: String,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("user")
    val userInfo: UserInfo
): Parcelable {
    companion object CREATOR: Parcelable.Creator<Caption> {
        /**
         * Both strings were written non-null, so the assertions hold for parcels made by
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = Caption(
            id = parcel.readLong(),
            userId = parcel.readLong(),
            text = parcel.readString()!!,
            createdAt = parcel.readString()!!,
            userInfo = UserInfo.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Caption?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(userId)
        out.writeString(text)
        out.writeString(createdAt)
        userInfo.writeToParcel(out, flags)
    }

    override fun describeContents() = 0
}
