/*
 * Records one user's profile visitors with a Long date; the List keeps order and repeated
 * visitors.
 */
package com.belreria.app.data.local.model

import com.belreria.app.data.remote.model.instagram.user.UserInfo

data class ProfileVisitorsCache(
    val userId: String,
    val profileVisitors: List<UserInfo>,
    val date: Long
)
