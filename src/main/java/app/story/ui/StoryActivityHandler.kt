package app.story.ui

import androidx.lifecycle.Observer
import com.belreria.app.ui.story.StoryActivity

/**
 * Observer whose action is chosen by type: 0 pauses the progress view, 1 resumes or falls
 * back to the first bar, anything else finishes the activity.
 */
class StoryActivityHandler<T>(
    val activity: StoryActivity,
    val type: Int,
) : Observer<T> {

    override fun onChanged(value: T) {
        when (type) {
            0 -> activity.binding.progressView.pause()
            // Clear the paused flag of the current bar's animation, or fall back to the first bar.
            1 -> if (activity.binding.progressView.current != -1) {
                activity.binding.progressView.resume()
            } else {
                // Reached only when current is -1, so the first bar is started.
                activity.binding.progressView.startStories()
            }
            else -> activity.finish()
        }
    }
}
