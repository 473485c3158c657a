/*
 * Pairs a user id with a Set of follower UserInfo entries, so entries equal under UserInfo.equals
 * are stored once.
 */
package com.belreria.app.data.local.model

import com.belreria.app.data.remote.model.instagram.user.UserInfo

data class FollowersCache (
    val userId: String,
    val followerUsers: Set<UserInfo>
)
