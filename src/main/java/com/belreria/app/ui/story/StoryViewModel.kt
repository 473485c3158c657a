/*
 * Holds the story screen state shared by StoryActivity and its two fragments. This covers the page
 * state for the current response, the user info state, the item index and several signal events.
 * setStoryResponse publishes a response and then either publishes its user info at once or, when
 * the response has no items, starts a fetch on the IO dispatcher.
 */
package com.belreria.app.ui.story

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belreria.app.base.BaseViewModel
import com.belreria.app.data.remote.model.instagram.story.StoryItem
import com.belreria.app.data.remote.model.instagram.story.StoryItemResponse
import repository.InstagramApiRepository
import app.story.ui.FetchUserStoryCoroutine
import app.story.ui.StoryItemPageViewState
import app.story.ui.StoryPageViewState
import com.belreria.app.util.LiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoryViewModel @Inject constructor(
    val repository: InstagramApiRepository
): BaseViewModel() {

    val storyLiveData: MutableLiveData<StoryPageViewState> = MutableLiveData()
    val storyLive: LiveData<StoryPageViewState> = storyLiveData
    /**
     * These signal events carry no data: the activity and fragments set them to null, and their
     * observers react to the change.
     */
    val pauseEvents: LiveEvent<Any?> = LiveEvent()
    val resumeEvents: LiveEvent<Any?> = LiveEvent()
    val videoStartEvents: LiveEvent<Any?> = LiveEvent()
    val videoReadyEvents: LiveEvent<Any?> = LiveEvent()
    val userInfoLiveData: MutableLiveData<StoryItemPageViewState> = MutableLiveData()
    val userInfoLive: LiveData<StoryItemPageViewState> = userInfoLiveData
    val loadingEvent: LiveEvent<Any?> = LiveEvent()
    /**
     * Position within the current response's storyItems; the activity resets it to 0 for each new
     * response.
     */
    var currentIndex = 0

    /**
     * Returns null when there is no state, no item list, or the index falls outside the list.
     */
    fun getCurrentItem(): StoryItem? = storyLive.value?.story?.storyItems?.getOrNull(currentIndex)

    fun setStoryResponse(response: StoryItemResponse) {
        storyLiveData.value = StoryPageViewState(response)

        // The page state is published first either way, and only a response without items triggers
        // the fetch.
        if (response.storyItems == null) {
            viewModelScope.launch(
                Dispatchers.IO,
                block = { FetchUserStoryCoroutine(this@StoryViewModel, response.userInfo?.id ?: "").run() }
            )
        } else {
            userInfoLiveData.value = StoryItemPageViewState(response.userInfo)
        }
    }
}
