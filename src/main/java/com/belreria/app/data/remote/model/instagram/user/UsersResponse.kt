package com.belreria.app.data.remote.model.instagram.user

import com.google.gson.annotations.SerializedName as b_2

/**
 * A null nextMaxId is the only signal in this type that no further page follows.
 */
data class UsersResponse(
    @b_2("users") val users: List<UserInfo>,
    @b_2("next_max_id") val nextMaxId: String?
)
