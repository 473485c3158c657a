/*
 * A Gson-mapped place whose id comes from the JSON pk key, parcelled field by field.
 * createFromParcel reads the six values in exactly the order that writeToParcel writes them.
 */
package com.belreria.app.data.remote.model.instagram.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The place a post is tagged with.
 */
data class Location(
    @SerializedName("pk")
    val id: Long,

    @SerializedName("name")
    val name: String?,

    @SerializedName("address")
    val address: String?,

    @SerializedName("city")
    val city: String?,

    @SerializedName("lat")
    val lat: Double,

    @SerializedName("lng")
    val lng: Double
): Parcelable {
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup needs.
     */
    companion object CREATOR: Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel) = Location(
            id = parcel.readLong(),
            name = parcel.readString(),
            address = parcel.readString(),
            city = parcel.readString(),
            lat = parcel.readDouble(),
            lng = parcel.readDouble()
        )

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // writeString accepts null, so a null name, address or city comes back as null after the
        // round trip.
        out.writeString(name)
        out.writeString(address)
        out.writeString(city)
        out.writeDouble(lat)
        out.writeDouble(lng)
    }

    override fun describeContents() = 0
}
