/*
 * Gson model for a list of users plus the next_max_id cursor, which may be null.
 */
package com.belreria.app.data.remote.model.instagram.user

import com.google.gson.annotations.SerializedName

data class UsersResponse(
    @SerializedName("users") val users: List<UserInfo>,
    @SerializedName("next_max_id") val nextMaxId: String?
)
