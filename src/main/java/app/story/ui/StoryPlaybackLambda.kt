/*
 * Puts each new page state into the video fragment's binding and applies it at once.
 */
package app.story.ui

import com.belreria.app.ui.story.StoryVideoFragment

class StoryPlaybackLambda(
    val fragment: StoryVideoFragment,
) : Function1<StoryItemPageViewState, Unit> {
    override fun invoke(state: StoryItemPageViewState) {
        fragment.binding.apply {
            setItem(state)
            executePendingBindings()
        }
    }
}
