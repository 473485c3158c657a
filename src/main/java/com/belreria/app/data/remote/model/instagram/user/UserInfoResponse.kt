package com.belreria.app.data.remote.model.instagram.user

import e8.b_2

/**
 * The user object sits under the "user" key, so it is wrapped rather than parsed directly.
 */
data class UserInfoResponse(@b_2("user") val userInfo: UserInfo)
