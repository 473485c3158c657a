/*
 * Sets a new page state on the fragment's data binding, applies it at once, then passes the
 * state's story items to the story list adapter.
 */
package app.home

import com.belreria.app.ui.home.HomeFragment

internal class StoryListUpdateAction(private val fragment: HomeFragment) :
    (HomeFragmentPageViewState) -> Unit {

    override operator fun invoke(homePageViewState: HomeFragmentPageViewState) {
        val binding = fragment.binding
        binding.setViewState(homePageViewState)
        binding.executePendingBindings()
        fragment.storyListAdapter.submitList(homePageViewState.storyItems)
    }

}
