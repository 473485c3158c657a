/*
 * Collects the stored premium flag and, for each value, writes it into both the drawer state and
 * the home page state on the main thread. A state that is still null is created with defaults: the
 * drawer with no profile, and the page as an unfinished analysis at 0 percent with one section
 * story item and empty user lists. run suspends for as long as the flow keeps emitting.
 */
package app.home

import com.belreria.app.data.remote.model.instagram.story.StoryItemResponse
import com.belreria.app.ui.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class InitialStateCoroutine(private val model: HomeViewModel) {

    // Applies each emitted premium flag to the drawer and page state on the main thread.
    class InitialStateCollector(private val model: HomeViewModel) :
        FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {

            // Both writes run on Dispatchers.Main, and emit returns only after they finish.
            withContext(Dispatchers.Main) {
                val premium = value

                val currentProfileState = model.profileLiveData.value
                model.profileLiveData.value =
                    currentProfileState?.copy(premium = premium) ?: DrawerState(
                        null,
                        premium
                    )

                // An existing page state keeps every other field, such as the analyze percent, and
                // changes only premium.
                val currentState = model.analysisState.value
                model.analysisState.value =
                    currentState?.copy(premium = premium) ?: HomeFragmentPageViewState(
                        analyzeCompleted = false,
                        analyzePercent = 0,
                        premium = premium,
                        loginUserInfo = null,
                        storyItems = listOf(StoryItemResponse.createSection()),
                        profileVisitors = emptyList(),
                        notFollowers = emptyList(),
                        notFollowings = emptyList(),
                        fakeBlockers = emptyList(),
                        stalkers = emptyList(),
                        followersLost = emptyList(),
                        followersGained = emptyList()
                    )
            }

        }
    }

    suspend fun run() {
        model.dataStoreRepository.premiumFlow().collect(InitialStateCollector(model))
    }

}
