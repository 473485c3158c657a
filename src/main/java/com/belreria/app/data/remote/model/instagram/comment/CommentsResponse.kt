/*
 * Wraps a page of comments from JSON, and Gson leaves the list null when absent.
 */
package com.belreria.app.data.remote.model.instagram.comment

import com.google.gson.annotations.SerializedName

data class CommentsResponse(
    @SerializedName("comments")
    val comments: List<Comment>?,

    @SerializedName("comment_count")
    val commentCount: Int
)
