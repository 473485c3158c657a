package home

import android.view.View
import com.belreria.app.R
import com.belreria.app.ui.home.HomeFragment

/**
 * One listener for the home screen's buttons: 0 is the menu button (opens the drawer); 1 to 7 are
 * the category tiles, each opening the user list of its category with analyzeType = index.
 */
class HomeClickListener(private val fragment: HomeFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        if (index == 0) {
            viewModel.openCloseMenu(true)
            return
        }
        // No analysis yet: the tiles do nothing.
        val state = viewModel.analysisStateView.value ?: return
        // Any index above 6 falls to followers gained, not only 7.
        val (title, users) = when (index) {
            1 -> R.string.profile_visitors to state.profileVisitors
            2 -> R.string.my_stalkers to state.stalkers
            3 -> R.string.blockers to state.fakeBlockers
            4 -> R.string.not_following_me_back to state.notFollowers
            5 -> R.string.i_dont_follow_back to state.notFollowings
            6 -> R.string.followers_lost to state.followersLost
            else -> R.string.followers_gained to state.followersGained
        }
        // Renumbering tiles changes the analyzeType passed here as well as the title.
        viewModel.openUserList(fragment.getString(title), index, users)
    }
}
