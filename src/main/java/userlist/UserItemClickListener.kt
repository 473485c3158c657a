package userlist

import com.belreria.app.ui.home.userlist.UserListFragment

/**
 * A tap on a masked row (non-premium) opens the subscriptions screen.
 */
class UserItemClickListener(private val fragment: UserListFragment) : (ProfileItem) -> Unit {

    override fun invoke(item: ProfileItem) {
        // Premium rows are selected, so a tap on them does nothing.
        if (!item.selected) {
            fragment.homeViewModel.openSubscriptions()
        }
    }
}
