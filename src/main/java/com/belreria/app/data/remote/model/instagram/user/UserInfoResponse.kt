/*
 * Gson model that maps the JSON "user" field of a reply into a UserInfo.
 */
package com.belreria.app.data.remote.model.instagram.user

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(@SerializedName("user") val userInfo: UserInfo)
