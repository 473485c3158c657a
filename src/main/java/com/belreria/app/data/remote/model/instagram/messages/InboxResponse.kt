/*
 * Gson model that holds the list of threads found under the JSON key threads.
 */
package com.belreria.app.data.remote.model.instagram.messages

import com.google.gson.annotations.SerializedName

data class InboxResponse(
    @SerializedName("threads")
    val threads: List<ThreadsResponse>,
)
