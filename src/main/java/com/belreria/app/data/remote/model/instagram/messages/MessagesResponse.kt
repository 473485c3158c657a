package com.belreria.app.data.remote.model.instagram.messages

import com.google.gson.annotations.SerializedName as b_2

/**
 * inbox is non-null in the type, so a payload without it breaks the non-null contract.
 */
data class MessagesResponse(
    @b_2("inbox")
    val inbox: InboxResponse,
)
