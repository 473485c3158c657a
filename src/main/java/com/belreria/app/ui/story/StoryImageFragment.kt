/*
 * Shows the first image of the current story item, read from the StoryViewModel shared with the
 * activity. The view is sized to the screen width and 1.77 times that height, then Glide loads the
 * image URL into it.
 */
package com.belreria.app.ui.story

import android.content.res.Resources
import android.view.View
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.belreria.app.R
import app.binding.AvatarBinding
import com.belreria.app.extensions.observeData
import com.belreria.app.story.ui.BaseImageFragment
import app.story.ui.StoryItemSubmitLambda

class StoryImageFragment : BaseImageFragment<AvatarBinding>() {

    override val layoutId: Int = R.layout.fragment_story_image
    val viewModel: StoryViewModel by activityViewModels()

    override fun onViewCreated(view: View) {
        viewModel.userInfoLive.observeData(
            viewLifecycleOwner,
            StoryItemSubmitLambda(this)
        )

        val storyItem = viewModel.getCurrentItem()
        // Without an image nothing loads and the view keeps its layout size; the observer above
        // stays registered.
        val image = storyItem?.imageResponse?.images?.firstOrNull() ?: return
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val container = binding.root

        container.layoutParams.width = screenWidth
        // Example: a 1080 px wide screen gives 1080 * 1.77 = 1911.6, truncated to 1911.
        container.layoutParams.height = (screenWidth * 1.77).toInt()

        container.requestLayout()

        Glide.with(requireContext())
            .load(image.url)
            .into(binding.imageView);
    }

    companion object
}
