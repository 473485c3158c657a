/*
 * Describes one carousel item, which may have image candidates, video versions, both or neither,
 * and moves it through a Parcel. Each nullable part is preceded by an int flag, 0 for absent and 1
 * for present, so the reader can tell null from empty.
 */
package com.belreria.app.data.remote.model.instagram.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CarouselMedia(
    @SerializedName("image_versions2")
    val imageResponse: ImageResponse?,

    @SerializedName("video_versions")
    val videos: List<Video>?
): Parcelable {
    companion object CREATOR: Parcelable.Creator<CarouselMedia> {
        override fun createFromParcel(parcel: Parcel): CarouselMedia {
            // takeIf turns a 0 flag into null, so ImageResponse is read only when its flag is set.
            val imageResponse = parcel.readInt().takeIf { it != 0 }?.run {
                ImageResponse.createFromParcel(parcel)
            }
            val videos = if (parcel.readInt() != 0) {
                val videoSize = parcel.readInt()
                List(videoSize) { Video.createFromParcel(parcel) }
            } else {
                null
            }
            return CarouselMedia(
                imageResponse = imageResponse,
                videos = videos
            )
        }

        override fun newArray(size: Int): Array<CarouselMedia?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            if (imageResponse == null) {
                writeInt(0)
            } else {
                writeInt(1)
                imageResponse.writeToParcel(out, flags)
            }
            if (videos == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count follows the flag. For example, two videos write 1, 2, then each Video,
                // while an empty list writes 1, 0.
                writeInt(videos.size)
                videos.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    override fun describeContents() = 0
}
