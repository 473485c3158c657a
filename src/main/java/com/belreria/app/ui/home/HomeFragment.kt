/*
 * Shows a horizontal story list and a set of tappable sections, and keeps the scroll position of
 * the analysis container across view recreation. State lives in the activity-scoped HomeViewModel,
 * so it outlives this fragment's view. onPause writes the current scrollY into
 * viewModel.scrollPosition. The next onViewCreated then sends that position to scrollEvents, but
 * only once the analysis has completed. Analysis updates and scroll events are handled by
 * StoryListUpdateAction and ScrollPositionAction.
 */
package com.belreria.app.ui.home

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreria.app.R
import app.binding.ProfileScreenBinding
import home.BaseFragment
import home.HomeClickListener
import app.home.PremiumCheckAction
import app.home.ScrollPositionAction
import app.home.StoryClickHandler
import app.home.StoryListUpdateAction
import stories.StoryListAdapter
import javax.inject.Inject

class HomeFragment : BaseFragment<ProfileScreenBinding>() {

    /**
     * Shared with the activity and other fragments, so state such as scrollPosition is not lost
     * when this fragment's view is destroyed.
     */
    internal val viewModel: HomeViewModel by activityViewModels()

    /**
     * Being lateinit, the adapter must be injected before onViewCreated runs, or the first access
     * throws.
     */
    @Inject
    lateinit var storyListAdapter: StoryListAdapter

    // Override for xml layout file
    override val layoutId = R.layout.fragment_home

    override fun onViewCreated(view: View) {
        val context = requireContext()

        viewModel.analysisStateView.observe(viewLifecycleOwner, StoryListUpdateAction(this))
        viewModel.scrollEventsView.observe(viewLifecycleOwner, ScrollPositionAction(this))
        // The saved position is restored only when analyzeCompleted is exactly true, since null
        // counts as not done. The position must also differ from DEFAULT_VALUE (0, the top). For
        // example, scrollY 480 saved on pause is sent again here, while 0 is skipped.
        viewModel.analysisStateView.value?.let {
            if (it.analyzeCompleted == true && viewModel.scrollPosition != DEFAULT_VALUE) {
                viewModel.scrollEvents.value = viewModel.scrollPosition
            }
        }

        with(binding) {
            recyclerViewStories.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerViewStories.adapter = storyListAdapter
            storyListAdapter.onItemClickListener = StoryClickHandler(this@HomeFragment)
            storyListAdapter.onSectionClick = PremiumCheckAction(this@HomeFragment)

            // The eight listeners differ only in their index, 0 to 7, so swapping two numbers
            // swaps behaviour between the views.
            buttonMenu.setOnClickListener(HomeClickListener(this@HomeFragment, 0))
            relativeLayoutProfileVisitors.setOnClickListener(HomeClickListener(this@HomeFragment, 1))
            linearLayoutMyStalkers.setOnClickListener(HomeClickListener(this@HomeFragment, 2))
            linearLayoutBlockers.setOnClickListener(HomeClickListener(this@HomeFragment, 3))
            linearLayoutNotFollowingMeBack.setOnClickListener(HomeClickListener(this@HomeFragment, 4))
            linearLayoutIDontFollowBack.setOnClickListener(HomeClickListener(this@HomeFragment, 5))
            linearLayoutFollowersLost.setOnClickListener(HomeClickListener(this@HomeFragment, 6))
            linearLayoutFollowersGained.setOnClickListener(HomeClickListener(this@HomeFragment, 7))
        }
    }

    override fun onPause() {
        super.onPause()
        // The binding is still valid in onPause, and scrollY is saved to the activity-scoped model
        // so it survives the view being destroyed.
        viewModel.scrollPosition = binding.scrollViewAnalyzeContainer.scrollY
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
