package userlist

import androidx.lifecycle.Observer
import com.belreria.app.ui.home.userlist.UserListFragment

/**
 * Pushes the page state into the binding and the adapter; the rows are the list the binding shows
 * (blocked users for a premium user on type 3, the section's users otherwise).
 */
class StateObserver(private val fragment: UserListFragment) : Observer<PremiumItem> {

    override fun onChanged(value: PremiumItem) {
        fragment.binding.setItem(value)
        fragment.binding.executePendingBindings()
        // Blocked users show only when the page is premium and of type 3. A non-premium type-3
        // page shows freeItems.
        val users = if (value.isPremium && value.analyzeType == 3) value.premiumItems else value.freeItems
        // Every row takes the page's premium flag, so rows are either all shown or all masked.
        fragment.userListAdapter.submitList(users.map { ProfileItem(it, value.isPremium) })
    }
}
