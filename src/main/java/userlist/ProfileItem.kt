package userlist

import com.belreria.app.data.remote.model.instagram.user.UserInfo

/**
 * One row of the user list; selected (premium) rows show the user, others are masked.
 */
data class ProfileItem(@JvmField val user: UserInfo, @JvmField val selected: Boolean) {

    /**
     * Masked rows get an empty subtitle; a null full name also shows as empty.
     */
    val subtitle: String
        get() = if (selected) user.fullName.orEmpty() else ""
}
