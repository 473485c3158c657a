/*
 * Holds the optional user shown on a story item page.
 */
package app.story.ui

import com.belreria.app.data.remote.model.instagram.user.UserInfo

data class StoryItemPageViewState(
    val user: UserInfo?,
)
