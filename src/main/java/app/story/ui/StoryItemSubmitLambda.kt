package app.story.ui

import com.belreria.app.ui.story.StoryImageFragment

class StoryItemSubmitLambda(
    val fragment: StoryImageFragment,
) : Function1<StoryItemPageViewState, Unit> {
    /**
     * Puts the new page state into the avatar binding and then executes its pending bindings.
     */
    override fun invoke(state: StoryItemPageViewState) {
        fragment.binding.apply {
            setItem(state)
            executePendingBindings()
        }
    }
}
