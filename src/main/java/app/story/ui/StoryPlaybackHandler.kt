/*
 * Observer that pauses the fragment's media player when type is 0 and starts it for any other
 * type; a null player is skipped and exceptions are logged by message.
 */
package app.story.ui

import androidx.lifecycle.Observer
import app.util.Logger
import com.belreria.app.ui.story.StoryVideoFragment

class StoryPlaybackHandler<T>(
    val fragment: StoryVideoFragment,
    val type: Int,
) : Observer<T> {

    override fun onChanged(value: T) {
        when (type) {
            0 -> try {
                fragment.mediaPlayer?.pause()
            } catch (e: Exception) {
                Logger.log(e.message.orEmpty())
            }

            else -> try {
                fragment.mediaPlayer?.start()
            } catch (e: Exception) {
                Logger.log(e.message.orEmpty())
            }
        }
    }
}
