/*
 * Fetches a user's story detail through the view model's repository and, on the main thread,
 * publishes the story and its user, or clears the loading event on failure or a missing story.
 */
package app.story.ui

import com.belreria.app.ui.story.StoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchUserStoryCoroutine(
    val viewModel: StoryViewModel,
    val userId: String,
) {
    suspend fun run() {
        viewModel.repository.fetchUserStoryDetail(userId).onSuccess {
            // A null response leaves the state untouched.
            if (it != null) {
                val story = it.storyItemResponse
                if (story != null) {
                    // LiveData values are set on the main thread.
                    withContext(Dispatchers.Main) {
                        // Replaces the story state only when one already exists; a null value
                        // stays null.
                        viewModel.storyLiveData.value = viewModel.storyLiveData.value?.let { _ ->
                            StoryPageViewState(story = story)
                        }
                        viewModel.userInfoLiveData.value = StoryItemPageViewState(user = story.userInfo)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        viewModel.loadingEvent.value = null
                    }
                }
            }
        }.onFailure {
            withContext(Dispatchers.Main) {
                viewModel.loadingEvent.value = null
            }
        }
    }
}
