/*
 * Gson model for one page of posts and its nullable next_max_id value.
 */
package com.belreria.app.data.remote.model.instagram.posts

import com.google.gson.annotations.SerializedName

data class PostsResponse(
    @SerializedName("items") val posts: List<Post>,
    @SerializedName("next_max_id") val nextMaxId: String?
)
