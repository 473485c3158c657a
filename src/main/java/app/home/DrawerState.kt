package app.home

import com.belreria.app.data.remote.model.instagram.user.UserInfo

/**
 * Drawer header state: the signed-in user (read as a field by DrawerMenuBindingImpl) and the
 * premium flag.
 */
data class DrawerState(@JvmField val userInfo: UserInfo?, val premium: Boolean)
