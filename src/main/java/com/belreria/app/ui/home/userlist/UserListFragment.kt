/*
 * Shows one section of users. The section name and analysis type come from the fragment arguments,
 * while the users come from the static sharedUserList, which must be set before the view is
 * created. Both go to UserListViewModel.loadSection, whose state StateObserver renders. The
 * injected adapter shows the rows and sends clicks to UserItemClickListener.
 */
package com.belreria.app.ui.home.userlist

import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belreria.app.R
import com.belreria.app.data.remote.model.instagram.user.UserInfo
import com.belreria.app.ui.home.HomeViewModel
import databinding.FragmentUserListBinding
import decoration.SpacingItemDecoration
import javax.inject.Inject
import listeners.ClickActionListener
import userlist.BaseBindingFragment
import userlist.StateObserver
import userlist.UserItemClickListener
import userlist.UserListAdapter
import userlist.UserListArguments

class UserListFragment : BaseBindingFragment<FragmentUserListBinding>() {

    /**
     * Lazy, so the arguments are read on first use in onViewCreated. If the key
     * "UserListArguments" is absent, the !! throws NullPointerException.
     */
    private val args: UserListArguments by lazy {
        arguments?.getParcelable<UserListArguments>("UserListArguments")!!
    }

    /**
     * Scoped to the activity, so this is the same HomeViewModel instance the activity's other
     * fragments get.
     */
    val homeViewModel: HomeViewModel by activityViewModels()

    private val userListViewModel: UserListViewModel by viewModels()

    /**
     * Clears the static list unless the activity is being recreated for a configuration change,
     * whose new instance reads the list again in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Bellekte kalan verileri temizle
        if (!requireActivity().isChangingConfigurations) sharedUserList = null
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_list

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up button only clears resetEvents, leaving observers of that value to act on
                // it.
                homeViewModel.resetEvents.value = null
            }
        }
        // Returning true marks every menu item as handled, including ones not matched above.
        return true
    }

    /**
     * Field injection must fill this before onViewCreated hands it to the recycler view.
     */
    @Inject
    lateinit var userListAdapter: UserListAdapter

    companion object {
        // Geçici olarak veriyi tutmak için statik bir değişken
        var sharedUserList: List<UserInfo>? = null
    }

    override fun onViewCreated(view: View) {
        setHasOptionsMenu(true)
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.show()
            supportActionBar?.title = args.section
        }

        userListViewModel.state.observe(viewLifecycleOwner, StateObserver(this))

        // This throws if nothing set the list beforehand, or if onDestroy cleared it outside a
        // configuration change.
        val userList = sharedUserList!!

        userListViewModel.loadSection(args.section, userList, args.analyzeType)

        binding.run {
            // setup recycler
            recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    recyclerView.resources.getDimensionPixelOffset(R.dimen.user_list_vertical_spacing)
                )
            )
            recyclerView.adapter = userListAdapter


            // The adapter reports item clicks through this listener, which holds a reference to
            // the fragment.
            userListAdapter.onItemClickListener = UserItemClickListener(this@UserListFragment)

            // setup become-premium layout
            relativeLayoutBecomePremium.setOnClickListener(ClickActionListener(6, this@UserListFragment))
        }
    }

}
