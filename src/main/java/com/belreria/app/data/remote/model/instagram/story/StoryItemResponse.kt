/*
 * Tray entry for one user's story, parsed by Gson and passed around as a Parcelable. The Parcel
 * layout mirrors StoryItem: a presence flag precedes the user info and the item list, the list is
 * prefixed with its size, and each StoryItem is written and read by its own Parcelable code in the
 * middle of this record. The type field, not mapped to a JSON name, separates real stories from
 * section placeholders made by createSection.
 */
package com.belreria.app.data.remote.model.instagram.story

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belreria.app.data.remote.model.instagram.user.UserInfo

data class StoryItemResponse(
    @SerializedName("id") val id: String,
    @SerializedName("user") val userInfo: UserInfo?,
    @SerializedName("media_count") val mediaCount: Int,
    @SerializedName("items") val storyItems: List<StoryItem>?,
    @SerializedName("has_besties_media") val hasBestiesMedia: Boolean,
    val type: Int = TYPE_STORY
) : Parcelable {
    /**
     * Throws if the parcel holds a null string in the id position; writeToParcel writes the
     * non-null id first.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else UserInfo.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readInt().let { hasStoryItems ->
            if (hasStoryItems == 0) null else mutableListOf<StoryItem>().apply {
                val storyItemsSize = parcel.readInt()
                repeat(storyItemsSize) {
                    add(StoryItem.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            if (userInfo == null) writeInt(0) else {
                writeInt(1)
                userInfo.writeToParcel(out, flags)
            }
            writeInt(mediaCount)
            if (storyItems == null) writeInt(0) else {
                writeInt(1)
                writeInt(storyItems.size)
                storyItems.forEach {
                    // Inside the enclosing apply, this is the same Parcel as out.
                    it.writeToParcel(this, flags)
                }
            }
            writeInt(if (hasBestiesMedia) 1 else 0)
            writeInt(type)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val TYPE_STORY = 0
        private const val TYPE_SECTION = 1

        @JvmField
        val CREATOR: Parcelable.Creator<StoryItemResponse> = object : Parcelable.Creator<StoryItemResponse> {
            override fun createFromParcel(parcel: Parcel): StoryItemResponse = StoryItemResponse(parcel)
            override fun newArray(size: Int): Array<StoryItemResponse?> = arrayOfNulls(size)
        }

        /**
         * Placeholder entry with an empty id, no user, no items and no besties media, marked
         * TYPE_SECTION so consumers can tell it apart by type.
         */
        fun createSection() = StoryItemResponse("", null, 0, null, false, TYPE_SECTION)
    }
}
