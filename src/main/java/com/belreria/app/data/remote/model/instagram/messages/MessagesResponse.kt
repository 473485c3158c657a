/*
 * Gson model for the outer reply, which holds only the inbox object.
 */
package com.belreria.app.data.remote.model.instagram.messages

import com.google.gson.annotations.SerializedName

data class MessagesResponse(
    @SerializedName("inbox")
    val inbox: InboxResponse,
)
