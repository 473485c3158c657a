/*
 * Parcelable navigation argument of the user list: the section title and the analysis type, which
 * the home tiles number from 1 to 7.
 */
package userlist

import android.os.Parcel
import android.os.Parcelable

/**
 * Navigation argument of the user-list destination, stored under the key "UserListArguments".
 */
class UserListArguments(val section: String, val analyzeType: Int) : Parcelable {

    /**
     * Reads in the order writeToParcel wrote. A null section becomes "".
     */
    constructor(parcel: Parcel) : this(parcel.readString().orEmpty(), parcel.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(section)
        dest.writeInt(analyzeType)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR, so Kotlin emits the static CREATOR field that Android looks up when it
     * unparcels.
     */
    companion object CREATOR : Parcelable.Creator<UserListArguments> {
        override fun createFromParcel(parcel: Parcel): UserListArguments = UserListArguments(parcel)

        override fun newArray(size: Int): Array<UserListArguments?> = arrayOfNulls(size)
    }
}
