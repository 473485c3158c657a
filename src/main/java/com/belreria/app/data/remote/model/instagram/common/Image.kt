/*
 * Holds one image candidate's size and URL as parsed by Gson. It writes them to a Parcel as width,
 * height and url, and createFromParcel reads the same three values in that order.
 */
package com.belreria.app.data.remote.model.instagram.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("width")
    val width: Int,

    @SerializedName("height")
    val height: Int,

    @SerializedName("url")
    val url: String
): Parcelable {
    companion object CREATOR: Parcelable.Creator<Image> {
        /**
         * A null URL read here throws.
         */
        override fun createFromParcel(parcel: Parcel) = Image(
            width = parcel.readInt(),
            height = parcel.readInt(),
            url = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
        out.writeString(url)
    }

    override fun describeContents() = 0
}
