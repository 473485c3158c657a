/*
 * Gson reads the JSON key blockers_id into blockedUserId; userInfo is a mutable property that
 * defaults to null.
 */
package com.belreria.app.data.remote.model.blocker

import com.belreria.app.data.remote.model.instagram.user.UserInfo
import com.google.gson.annotations.SerializedName

data class BlockerUser(
    @SerializedName("blockers_id") val blockedUserId: Long,
    var userInfo: UserInfo? = null
)
