/*
 * Holds the avatar URL and username that one story row displays.
 */
package app.story

data class StoryItemViewState(val pictureUrl: String?, val username: String)
