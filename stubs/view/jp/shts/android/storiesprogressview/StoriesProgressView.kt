/*
 * Stand-in for the StoriesProgressView library (jp.shts.android.storiesprogressview), which is not
 * served to this build. Written from this app's callers only (StoryActivity, StoryActivityHandler):
 * one horizontal bar per story item; the running bar fills over its item's duration, and when it
 * ends the listener hears onNext() and the next bar starts, or onComplete() after the last bar.
 * The fill is timed by main-looper messages against SystemClock.uptimeMillis rather than by a
 * Choreographer-driven animator, so under Robolectric's paused looper a bar advances exactly as
 * far as a test moves the clock (shadowOf(Looper.getMainLooper()).idleFor(...)).
 */
package jp.shts.android.storiesprogressview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar

class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }

    private val bars = mutableListOf<ProgressBar>()
    private var durations = LongArray(0)
    private var listener: StoriesListener? = null
    private val timer = Handler(Looper.getMainLooper())
    private val tick = Runnable { onTick() }
    private var running = false
    private var paused = false

    /** Uptime at which the running bar would have started had it never been paused. */
    private var startedAt = 0L
    private var pausedAt = 0L

    /** Index of the running (or last run) bar; -1 until a bar has started. */
    var current = -1

    /** True once the last bar has ended; skip() and reverse() then do nothing. */
    var isComplete = false

    init {
        orientation = HORIZONTAL
    }

    /** Rebuilds the bars, one per duration in milliseconds. */
    fun setStoriesCountWithDurations(durations: LongArray) {
        stopBar()
        removeAllViews()
        bars.clear()
        this.durations = durations
        val gap = (2 * resources.displayMetrics.density).toInt()
        repeat(durations.size) {
            val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
            bar.max = MAX
            addView(bar, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { setMargins(gap, 0, gap, 0) })
            bars.add(bar)
        }
    }

    fun setStoriesListener(listener: StoriesListener?) {
        this.listener = listener
    }

    /** Starts the first bar. */
    fun startStories() {
        if (bars.isNotEmpty()) start(0)
    }

    fun pause() {
        if (current < 0 || !running || paused) return
        paused = true
        pausedAt = SystemClock.uptimeMillis()
        timer.removeCallbacks(tick)
    }

    fun resume() {
        if (current < 0 || !running || !paused) return
        paused = false
        startedAt += SystemClock.uptimeMillis() - pausedAt
        schedule()
    }

    /** Fills the running bar and moves on as if it had ended. */
    fun skip() {
        if (isComplete || current < 0) return
        stopBar()
        bars[current].progress = MAX
        next()
    }

    /** Reports onPrev() and restarts the previous bar (or the first one again). */
    fun reverse() {
        if (isComplete || current < 0) return
        stopBar()
        val previous = maxOf(current - 1, 0)
        listener?.onPrev()
        start(previous)
    }

    /** Stops the running bar without any callback. */
    fun destroy() {
        stopBar()
    }

    private fun start(index: Int) {
        stopBar()
        current = index
        bars.forEachIndexed { i, bar -> bar.progress = if (i < index) MAX else 0 }
        running = true
        startedAt = SystemClock.uptimeMillis()
        schedule()
    }

    /** Posts the next fill step: one frame ahead, or exactly at the bar's end if that is sooner. */
    private fun schedule() {
        val remaining = durations[current] - (SystemClock.uptimeMillis() - startedAt)
        timer.postDelayed(tick, remaining.coerceIn(0L, FRAME_MS))
    }

    private fun onTick() {
        val duration = durations[current]
        val elapsed = SystemClock.uptimeMillis() - startedAt
        if (elapsed < duration) {
            bars[current].progress = (elapsed * MAX / duration).toInt()
            schedule()
        } else {
            bars[current].progress = MAX
            running = false
            next()
        }
    }

    private fun next() {
        val next = current + 1
        if (next < bars.size) {
            listener?.onNext()
            start(next)
        } else {
            isComplete = true
            listener?.onComplete()
        }
    }

    private fun stopBar() {
        timer.removeCallbacks(tick)
        running = false
        paused = false
    }

    private companion object {
        const val MAX = 1000
        const val FRAME_MS = 16L
    }
}
