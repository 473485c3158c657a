/*
 * A Gson-mapped video variant, a URL plus its pixel size, parcelled as a string and then two ints
 * and read back in the same order.
 */
package com.belreria.app.data.remote.model.instagram.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One video_versions candidate, parcelled like Image.
 */
data class Video(
    @SerializedName("url")
    val url: String,

    @SerializedName("width")
    val width: Int,

    @SerializedName("height")
    val height: Int
): Parcelable {
    companion object CREATOR: Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel) = Video(
            url = parcel.readString()!!,
            width = parcel.readInt(),
            height = parcel.readInt()
        )

        override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(width)
        out.writeInt(height)
    }

    override fun describeContents() = 0
}
