/*
 * Runs StoryActivity under Robolectric with reels from the stub server and checks fetching,
 * progress bars, playback order, touch and swipe handling, back navigation and failure. launch
 * sets StoryActivity.storyResponses and storyIndex before building the activity, which reads these
 * statics. Two clocks are in play: idle moves the main looper's fake clock to drive progress,
 * while waitFor sleeps in real time until the background fetch posts back. A video's bar starts
 * only after prepareVideo fires the shadow VideoView's prepared listener.
 */
package story

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.VideoView
import com.belreria.app.R
import com.belreria.app.data.remote.model.instagram.story.StoryItemResponse
import com.belreria.app.ui.story.StoryActivity
import com.belreria.app.ui.story.StoryImageFragment
import com.belreria.app.ui.story.StoryVideoFragment
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubApp
import java.time.Duration

/**
 * The story screen as the home tray opens it: the tray's reels (from the stub server, without items)
 * are handed over through StoryActivity's statics. Sample data: 1002 has an image then a 7.5 s video,
 * 1003 one 5 s video.
 */
@RunWith(RobolectricTestRunner::class)
class StoryScreenTest {
    @get:Rule
    val stub = StubApp()

    /**
     * Set by launch; each launch replaces it with a new activity.
     */
    private lateinit var activity: StoryActivity

    private fun launch(index: Int, reels: List<StoryItemResponse>? = null) {
        // Without given reels, the tray is fetched from the stub. Its reels carry no items, as the
        // assertion below checks, so the activity has to fetch them itself.
        val tray = reels ?: runBlocking { stub.graph.userRepositoryProvider.get().fetchStoryTray() }.getOrNull()!!.storyItems
        assertTrue(tray.all { it.storyItems == null })
        // Both statics are set before the activity is built, since it reads them at creation.
        StoryActivity.storyResponses = tray
        StoryActivity.storyIndex = index
        activity = Robolectric.buildActivity(StoryActivity::class.java).setup().get()
    }

    /**
     * Advances the looper's fake clock by ms and runs every task that falls due in that span.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits (real time, clock not moved) for the fetch on IO to land on the main thread. */
    private fun waitFor(condition: () -> Boolean) {
        // 200 tries at 50 ms give about 10 s of real time.
        repeat(200) {
            // idle runs what is already posted without advancing the clock, so story timers stand
            // still while waiting.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }

    private fun reel(): StoryItemResponse? = activity.viewModel.storyLive.value?.story
    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.frameLayoutStoryContent)
    /**
     * There is one ProgressBar per item in progressView; the tests treat 1000 as full, so 400..600
     * means about halfway.
     */
    private fun bar(i: Int) = (activity.binding.progressView.getChildAt(i) as ProgressBar).progress
    private fun videoView() = (shown() as StoryVideoFragment).binding.videoView as VideoView
    /**
     * The shadow VideoView does not prepare by itself; calling its registered listener stands for
     * the player becoming ready.
     */
    private fun prepareVideo() = shadowOf(videoView()).onPreparedListener.onPrepared(null)

    /**
     * All three must hold: items present, the reel belongs to userId, and a fragment is shown.
     */
    private fun fetched(userId: String) =
        reel()?.storyItems != null && reel()?.userInfo?.id == userId && shown() != null

    /**
     * DOWN at from and UP at to, 10 ms apart; the tests below show that the direction of the
     * horizontal move picks the next or previous item.
     */
    private fun swipe(from: Float, to: Float) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 500f, 0))
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, to, 500f, 0))
        // idle(0) runs the posted work without moving the clock.
        idle(0)
    }

    @Test
    fun reelIsFetchedAndItsImageThenVideoPlayInOrderThenTheNextUserIsFetched() {
        launch(0)
        waitFor { fetched("1002") }
        assertEquals(View.GONE, activity.binding.loadingAnimation.visibility)
        assertEquals(2, activity.binding.progressView.childCount)
        assertTrue(shown() is StoryImageFragment)
        idle(2000)
        // 2000 of the image's 4000 ms leaves its bar about half full.
        assertTrue(bar(0) in 400..600)
        assertEquals(0, activity.viewModel.currentIndex)

        idle(2100) // image ends at 4000 ms
        assertEquals(1, activity.viewModel.currentIndex)
        // The finished item's bar is left full.
        assertEquals(1000, bar(0))
        assertTrue(shown() is StoryVideoFragment)
        assertEquals("https://media.invalid/stories/1002-2.mp4", shadowOf(videoView()).videoURIString)
        idle(3000) // the video's bar waits for the player
        assertEquals(0, bar(1))

        prepareVideo()
        idle(3800)
        // 3800 of the video's 7600 ms is about half.
        assertTrue(bar(1) in 400..600)
        idle(3900) // 7.5 s video: 7600 ms
        // The reel's end moves the static index on to the next reel instead of closing the screen.
        assertEquals(1, StoryActivity.storyIndex)
        waitFor { fetched("1003") }
        assertFalse(activity.isFinishing)
        // The index restarts at 0 for the new reel, which begins with a video.
        assertEquals(0, activity.viewModel.currentIndex)
        assertTrue(shown() is StoryVideoFragment)
    }

    @Test
    fun reelStartingWithVideoStartsItsBarWhenReadyAndTheLastReelEndClosesTheScreen() {
        launch(1)
        waitFor { fetched("1003") }
        assertTrue(shown() is StoryVideoFragment)
        idle(6000)
        // After 6000 ms without prepare, the video bar is still 0 and the screen stays open.
        assertEquals(0, bar(0))
        assertFalse(activity.isFinishing)

        prepareVideo()
        idle(2500)
        // 2500 of 5100 ms is about half.
        assertTrue(bar(0) in 400..600)
        idle(2700) // 5 s video: 5100 ms
        // The last reel ended with no next reel, so the activity finishes.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun touchPausesSwipesMoveBetweenItemsAndBackClosesWithSlideDown() {
        launch(0)
        waitFor { fetched("1002") }
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, 500f, 0))
        idle(3000)
        assertEquals(0, bar(0)) // held: paused
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 520f, 500f, 0))
        idle(2000)
        assertTrue(bar(0) in 400..600) // a short move resumes without moving on
        assertEquals(0, activity.viewModel.currentIndex)

        swipe(300f, 600f) // right on the first item: stays
        assertEquals(0, activity.viewModel.currentIndex)
        swipe(600f, 300f) // left: next item
        assertEquals(1, activity.viewModel.currentIndex)
        assertTrue(shown() is StoryVideoFragment)
        // Moving on fills the previous item's bar.
        assertEquals(1000, bar(0))
        swipe(300f, 600f) // right: previous item, its bar restarted
        assertEquals(0, activity.viewModel.currentIndex)
        assertTrue(shown() is StoryImageFragment)
        assertEquals(0, bar(0))

        // Back goes through the dispatcher; the activity finishes with the slide-down exit
        // animation.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(R.anim.slide_down_anim, shadowOf(activity).pendingTransitionExitAnimationResourceId)
    }

    @Test
    fun aReelGoneFromTheServerStaysLoadingAndAnIndexOutsideTheListCloses() {
        // A reel id that the stub does not serve, with media_count 1 and no items.
        val gone = Gson().fromJson("""{"id":"1004","user":{"pk":1004},"media_count":1}""", StoryItemResponse::class.java)
        launch(0, listOf(gone))
        var failed = false
        // Any loadingEvent emission counts as the failure signal.
        activity.viewModel.loadingEvent.observeForever { failed = true }
        waitFor { failed }
        // Five seconds later the loading view is still shown, nothing is displayed and the screen
        // has not closed itself.
        idle(5000)
        assertEquals(View.VISIBLE, activity.binding.loadingAnimation.visibility)
        assertEquals(null, shown())
        assertFalse(activity.isFinishing)

        launch(1, listOf(gone))
        // Index 1 is out of range for a one-reel list, so the activity finishes right away.
        assertTrue(activity.isFinishing)
    }
}
