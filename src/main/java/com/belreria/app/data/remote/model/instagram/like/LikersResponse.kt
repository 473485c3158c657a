/*
 * Gson model of a likers reply: a list of users that may be absent, and a count read from
 * user_count.
 */
package com.belreria.app.data.remote.model.instagram.like

import com.belreria.app.data.remote.model.instagram.user.UserInfo

import com.google.gson.annotations.SerializedName

data class LikersResponse(
    @SerializedName("users")
    val likers: List<UserInfo>?,
    @SerializedName("user_count")
    val likeCount: Int,
)
