/*
 * Pairs a user with a count that stays mutable after construction.
 */
package com.belreria.app.data.remote.model.instagram.common

import com.belreria.app.data.remote.model.instagram.user.UserInfo

data class Interaction(
    val userInfo: UserInfo,
    var count: Int
)
