package app.story.ui

import app.binding.AvatarBinding
import com.belreria.app.ui.story.StoryImageFragment

class StoryItemSubmitLambda(
    val fragment: StoryImageFragment,
) : Function1<StoryItemPageViewState, Unit> {
    /**
     * Puts the new page state into the avatar binding and then calls c() on it.
     */
    override fun invoke(state: StoryItemPageViewState) {
        fragment.viewBinding<AvatarBinding>().apply {
            item = state
            c()
        }
    }
}
