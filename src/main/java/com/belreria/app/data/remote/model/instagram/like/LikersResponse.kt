package com.belreria.app.data.remote.model.instagram.like

import com.belreria.app.data.remote.model.instagram.user.UserInfo

import com.google.gson.annotations.SerializedName as b_2

/**
 * likeCount is read separately from likers and need not equal its size; likers may be null when
 * the list is absent.
 */
data class LikersResponse(
    @b_2("users")
    val likers: List<UserInfo>?,
    @b_2("user_count")
    val likeCount: Int,
)
