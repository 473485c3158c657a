/*
 * Handles a tap on a story item: when the viewed analysis state reports premium, the tapped list
 * position becomes the storyEvents value; otherwise the subscriptions screen is opened instead.
 */
package app.home

import com.belreria.app.data.remote.model.instagram.story.StoryItemResponse
import com.belreria.app.ui.home.HomeFragment

internal class StoryClickHandler(private val fragment: HomeFragment) :
    Function2<StoryItemResponse, Int, Unit> {

    override operator fun invoke(
        storyItemResponse: StoryItemResponse,
        position: Int
    ) {
        val viewModel = fragment.viewModel
        if (viewModel.analysisStateView.value?.premium.orFalse()) {
            viewModel.storyEvents.value = position
        } else {
            viewModel.openSubscriptions()
        }
    }

}
