package com.belreria.app.data.remote.model.instagram.user

import com.google.gson.annotations.SerializedName as b_2

/**
 * The user object sits under the "user" key, so it is wrapped rather than parsed directly.
 */
data class UserInfoResponse(@b_2("user") val userInfo: UserInfo)
