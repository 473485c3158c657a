/*
 * Gson model of one thread, which holds the users listed under its users key.
 */
package com.belreria.app.data.remote.model.instagram.messages

import com.belreria.app.data.remote.model.instagram.user.UserInfo

import com.google.gson.annotations.SerializedName

data class ThreadsResponse(
    @SerializedName("users")
    val users: List<UserInfo>,
)
