/*
 * Plays a sequence of story responses full screen, one item at a time, with a segmented progress
 * bar. The activity picks a response from the companion list and passes it to StoryViewModel
 * through setStoryResponse. The storyLive observer then sets the bar durations and swaps in an
 * image or video fragment for viewModel.currentIndex. The progress view's listener callbacks step
 * between items and, on onComplete, move to the next response, finishing when none is left.
 * Touches pause and resume both the bar and, through pauseEvents and resumeEvents, a playing
 * video.
 */
package com.belreria.app.ui.story

import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.belreria.app.R
import app.binding.StoriesBinding
import com.belreria.app.data.remote.model.instagram.story.StoryItemResponse
import com.belreria.app.extensions.observeData
import com.belreria.app.story.ui.BaseStoryActivity
import app.story.ui.StoryActivityHandler
import jp.shts.android.storiesprogressview.StoriesProgressView

/**
 * Static storyResponses and storyIndex in the companion pick which response this screen opens
 * with. onDestroy resets them (except for a configuration change), so they must be set again
 * before each launch.
 */
class StoryActivity : BaseStoryActivity<StoriesBinding>(),
    StoriesProgressView.StoriesListener {

    override val layoutId: Int = R.layout.activity_story
    val viewModel: StoryViewModel by viewModels()
    /**
     * The response being shown. loadCurrentResponse sets it, and the storyLive observer replaces
     * it once the response has items.
     */
    private var currentResponse: StoryItemResponse? = null
    /**
     * Position and time of the last ACTION_DOWN, read on ACTION_UP to detect swipes and long
     * presses.
     */
    private var touchDownX = 0f
    private var touchDownTime = 0L

    /**
     * Closes the screen with a slide-down exit animation; the 0 means no enter animation for the
     * screen underneath.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
            overridePendingTransition(0, R.anim.slide_down_anim)
        }
    }

    /**
     * Finishes when the list is null, or empty with no index chosen. Otherwise it takes the
     * response at storyIndex. An index out of range, such as -1 or the list size, also finishes,
     * and the return inside run leaves currentResponse unchanged.
     */
    private fun loadCurrentResponse() {
        val responses = storyResponses
        if (responses == null || (responses.isEmpty() && storyIndex == -1)) {
            finish()
            return
        }

        currentResponse = storyResponses?.getOrNull(storyIndex) ?: run {
            finish()
            return
        }
    }

    /**
     * Fragments read their item through viewModel.getCurrentItem, so currentIndex must be set
     * before this runs. A missing item closes the screen, and so does a thrown exception, such as
     * an index past the end of storyItems.
     */
    private fun showCurrentItem() {
        try {
            val currentIndex = viewModel.currentIndex
            currentResponse?.storyItems?.get(currentIndex)?.let { storyItem ->

                val fragment = when {
                    storyItem.isVideo -> StoryVideoFragment()
                    else -> StoryImageFragment()
                }

                supportFragmentManager.beginTransaction()
                    .replace(R.id.frameLayoutStoryContent, fragment, null)
                    .commit()

            } ?: finish()

        } catch (e: Exception) {
            finish()
        }
    }

    override fun onNext() {
        // With mediaCount 3 the index only moves from 0 to 1 to 2. At 2, or when there is no state
        // or no mediaCount, nothing changes.
        var newIndex = viewModel.currentIndex
        viewModel.storyLive.value?.story?.mediaCount?.let { mediaCount ->
            if (newIndex < mediaCount - 1) {
                newIndex++
                viewModel.currentIndex = newIndex
                showCurrentItem()
            }
        }
    }

    override fun onPrev() {
        val currentIndex = viewModel.currentIndex
        // At the first item this does nothing.
        if (currentIndex != 0) {
            viewModel.currentIndex = currentIndex - 1
            showCurrentItem()
        }
    }

    override fun onComplete() {
        // reset the progress view before moving on to the next story set
        binding.progressView.current = -1
        binding.progressView.isComplete = false

        // Resetting the index and clearing both view states makes the next response start at its
        // first item with no leftover data.
        with(viewModel) {
            currentIndex = 0
            storyLiveData.value = null
            userInfoLiveData.value = null
        }

        // Example: with three responses and storyIndex 2 this becomes 3. loadCurrentResponse then
        // finds nothing and finishes, and the isFinishing check stops before the non-null
        // assertion.
        storyIndex++
        loadCurrentResponse()
        if (isFinishing) return
        viewModel.setStoryResponse(currentResponse!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, backCallback)

        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // Must run before the observers so currentResponse is ready for the setStoryResponse call
        // at the end of this method.
        loadCurrentResponse()

        viewModel.storyLive.observeData(this) {
            binding.setItem(it)
            binding.executePendingBindings()

            // A response without items is skipped here; setStoryResponse fetches its items in the
            // view model instead.
            val response = it.story.takeIf { storyItemResponse ->
                storyItemResponse.storyItems != null
            } ?: return@observeData

            this.currentResponse = response
            // Each item's duration in ms. A video of 7.5 s gives 7500 + 100 = 7600. A duration of
            // 0.0 falls back to 4000.
            val durations = response.storyItems?.map { item ->
                if (item.videoDuration != 0.0) (item.videoDuration * 1000).toLong() + 100L else 4000L
            }?.toLongArray() ?: LongArray(0)

            binding.progressView.setStoriesCountWithDurations(durations)
            binding.progressView.setStoriesListener(this)
            showCurrentItem()

            val storyItem = currentResponse
                ?.storyItems
                ?.get(viewModel.currentIndex)

            // A video item does not start the bar here.
            if (storyItem?.isVideo == true) {
                return@observeData
            }

            // anything but a video starts its progress bar right away
            binding.progressView.startStories()
        }

        with(viewModel) {
            // The video fragment sets videoStartEvents after handing its URI to the VideoView, so
            // the bar pauses while the video loads.
            videoStartEvents.observe(this@StoryActivity) {
                binding.progressView.pause()
            }
            videoReadyEvents.observe(this@StoryActivity, StoryActivityHandler(this@StoryActivity, 1))

            loadingEvent.observe(this@StoryActivity) {
                binding.progressView.pause()
            }

            // Publishing the response triggers the storyLive observer above; without a response
            // the screen closes.
            currentResponse?.let { setStoryResponse(it) } ?: finish()
        }
    }

    override fun onDestroy() {
        // Releases the progress view before the base teardown runs.
        binding.progressView.destroy()
        super.onDestroy()
        // Clears the shared static state so the next launch does not reuse this session's list or
        // index; a configuration change keeps it for the recreated screen.
        if (isChangingConfigurations) return
        storyResponses = null
        storyIndex = -1
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownTime = System.currentTimeMillis()

                // Holding a finger pauses the bar and, via pauseEvents, a playing video. Returning
                // false leaves the event unconsumed.
                binding.progressView.pause()
                viewModel.pauseEvents.value = null
                return false
            }

            MotionEvent.ACTION_UP -> {

                val x = event.x
                val progressView = binding.progressView

                if (x > touchDownX) {

                    // A swipe needs more than 200 px. Example: down at x=600 and up at x=350 is a
                    // 250 px left swipe and skips. A right swipe only steps back when not on the
                    // first item.
                    if ((x - touchDownX) > 200 && viewModel.currentIndex > 0) {
                        // step back to the previous item
                        progressView.reverse()
                    }

                } else if ((touchDownX - x) > 200) {
                    // skip to the next item
                    progressView.skip()
                }

                val currentTimeMillis = System.currentTimeMillis()
                // resume the current progress bar
                progressView.resume()
                viewModel.resumeEvents.value = null

                // The event counts as handled only when the press lasted over 500 ms. For example,
                // an 800 ms hold returns true and a 200 ms tap returns false.
                return 500 < currentTimeMillis - touchDownTime
            }
        }

        return false
    }

    companion object {
        /**
         * -1 means no index has been chosen.
         */
        var storyIndex: Int = -1
        var storyResponses: List<StoryItemResponse>? = null
    }
}
