/*
 * Plays the first video of the current story item in a VideoView sized like the image view, using
 * the StoryViewModel shared with the activity. It sets videoStartEvents once the URI is set and
 * videoReadyEvents once the player is prepared, and the activity observes both. Pause and resume
 * requests from the activity's touch handling reach the player through pauseEvents and
 * resumeEvents.
 */
package com.belreria.app.ui.story

import android.content.res.Resources
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import androidx.fragment.app.activityViewModels
import com.belreria.app.R
import app.binding.VideoBinding
import com.belreria.app.extensions.observeData
import com.belreria.app.story.ui.BaseVideoFragment
import app.story.ui.StoryPlaybackLambda

class StoryVideoFragment : BaseVideoFragment<VideoBinding>(), MediaPlayer.OnPreparedListener {

    override val layoutId: Int = R.layout.fragment_story_video
    /**
     * Null until onPrepared runs, so pause and resume signals before then are ignored.
     */
    var mediaPlayer: MediaPlayer? = null
    val viewModel: StoryViewModel by activityViewModels()

    override fun onViewCreated(view: View) {
        with(viewModel) {
            // The isPlaying checks make a pause act only on a playing player and a resume start
            // only a stopped one.
            pauseEvents.observe(viewLifecycleOwner) { mediaPlayer?.takeIf { it.isPlaying }?.pause() }
            resumeEvents.observe(viewLifecycleOwner) { mediaPlayer?.takeUnless { it.isPlaying }?.start() }

            userInfoLive.observeData(viewLifecycleOwner, StoryPlaybackLambda(this@StoryVideoFragment))
            val url = getCurrentItem()?.videos?.firstOrNull() ?: return
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val videoView = binding.videoView;

            videoView.layoutParams.width = screenWidth
            videoView.layoutParams.height = (screenWidth * 1.77).toInt()

            videoView.requestLayout()
            videoView.setOnPreparedListener(this@StoryVideoFragment)
            videoView.setVideoURI(Uri.parse(url.url))
            videoStartEvents.value = null
        }
    }

    /**
     * Keeps the prepared player for the pause and resume observers, starts playback and tells the
     * activity the video is ready.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        this.mediaPlayer = mediaPlayer
        binding.videoView.start()
        viewModel.videoReadyEvents.value = null
    }

    companion object
}
