/*
 * Wraps the loaded story response that backs a story page's state.
 */
package app.story.ui

import com.belreria.app.data.remote.model.instagram.story.StoryItemResponse

data class StoryPageViewState(
    val story: StoryItemResponse,
)
