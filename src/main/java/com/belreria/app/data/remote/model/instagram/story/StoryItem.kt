/*
 * Story media item parsed from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle fields in exactly the same order:
 * takenAt, mediaType, the image, the video list, width, height, expiringAt, hasAudio,
 * videoDuration. Each nullable nested value is preceded by an int flag, 0 for null and 1 for
 * present, and the list also writes its size before its elements, so adding or reordering a field
 * means changing both sides together.
 */
package com.belreria.app.data.remote.model.instagram.story

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belreria.app.data.remote.model.instagram.common.ImageResponse
import com.belreria.app.data.remote.model.instagram.common.Video

data class StoryItem(
    @SerializedName("taken_at") val takenAt: Long,
    @SerializedName("media_type") val mediaType: Int,
    @SerializedName("image_versions2") val imageResponse: ImageResponse?,
    @SerializedName("video_versions") val videos: List<Video>?,
    @SerializedName("original_width") val originalWidth: Int,
    @SerializedName("original_height") val originalHeight: Int,
    @SerializedName("expiring_at") val expiringAt: Long,
    @SerializedName("has_audio") val hasAudio: Boolean = false,
    @SerializedName("video_duration") val videoDuration: Double
) : Parcelable {
    /**
     * Media type 1 is a photo; any other value counts as video.
     */
    val isVideo: Boolean get() = mediaType != 1

    /**
     * Rebuilds an item through CREATOR; constructor arguments are evaluated left to right, which
     * keeps each read in step with the matching write.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else ImageResponse.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { hasVideo ->
            if (hasVideo == 0) null else mutableListOf<Video>().apply {
                // The size is read only after a nonzero flag; for example ints 1 then 2 yield a
                // two-element list followed by two Video records.
                val size = parcel.readInt()
                repeat(size) {
                    add(Video.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readDouble()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(takenAt)
            writeInt(mediaType)
            if (imageResponse == null) writeInt(0) else {
                writeInt(1)
                imageResponse.writeToParcel(out, flags)
            }
            if (videos == null) writeInt(0) else {
                writeInt(1)
                writeInt(videos.size)
                videos.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            writeInt(originalWidth)
            writeInt(originalHeight)
            writeLong(expiringAt)
            // Booleans travel as ints and are read back as true for any nonzero value.
            writeInt(if (hasAudio) 1 else 0)
            writeDouble(videoDuration)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryItem> {
        override fun createFromParcel(parcel: Parcel): StoryItem = StoryItem(parcel)
        override fun newArray(size: Int): Array<StoryItem?> = arrayOfNulls(size)
    }
}
