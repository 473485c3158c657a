package com.belreria.app.data.remote.model.instagram.messages

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every element is a thread; an empty list means no threads, not a missing inbox.
 */
data class InboxResponse(
    @b_2("threads")
    val threads: List<ThreadsResponse>,
)
