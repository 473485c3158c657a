package listeners

import android.view.View
import com.belreria.app.ui.home.userlist.UserListFragment

/**
 * Click actions of the user-list screen; kind 6 is the become-premium banner.
 */
class ClickActionListener(private val kind: Int, private val fragment: UserListFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Kinds other than 6 do nothing.
        when (kind) {
            6 -> fragment.homeViewModel.openSubscriptions()
        }
    }
}
