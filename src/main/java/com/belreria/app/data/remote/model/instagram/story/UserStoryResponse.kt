/*
 * Gson model wrapping one reel entry, left null when the JSON lacks it.
 */
package com.belreria.app.data.remote.model.instagram.story

import com.google.gson.annotations.SerializedName

data class UserStoryResponse(
    @SerializedName("reel") val storyItemResponse: StoryItemResponse?
)
