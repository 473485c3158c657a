/*
 * Groups the image candidates of a media item and parcels them as a count followed by each Image.
 */
package com.belreria.app.data.remote.model.instagram.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ImageResponse(
    @SerializedName("candidates")
    val images: List<Image>
): Parcelable {
    companion object CREATOR: Parcelable.Creator<ImageResponse> {
        override fun createFromParcel(parcel: Parcel) = ImageResponse(
            images = List(parcel.readInt()) { Image.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<ImageResponse?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(images.size)
        images.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0
}
