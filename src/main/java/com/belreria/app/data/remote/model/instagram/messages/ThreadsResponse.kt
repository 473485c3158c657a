package com.belreria.app.data.remote.model.instagram.messages

import com.belreria.app.data.remote.model.instagram.user.UserInfo

import com.google.gson.annotations.SerializedName as b_2

/**
 * users is declared non-null, so callers iterate it without a null check.
 */
data class ThreadsResponse(
    @b_2("users")
    val users: List<UserInfo>,
)
