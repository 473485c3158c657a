/*
 * Gson model whose tray array is parsed into a list of story entries.
 */
package com.belreria.app.data.remote.model.instagram.story

import com.google.gson.annotations.SerializedName

data class StoryResponse(
    @SerializedName("tray") val storyItems: List<StoryItemResponse>
)
