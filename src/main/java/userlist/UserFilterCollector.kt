/*
 * Turns each realOnly flag from the data store into new PremiumItem state on the user list view
 * model. In modes 6 and 7 the flag picks users: true keeps those whose fake is false, and false
 * keeps only fakes. Other modes keep the list unchanged and then call loadBlockedUsers. State
 * writes switch to Dispatchers.Main, since LiveData.value must be set on the main thread.
 */
package userlist

import com.belreria.app.data.remote.model.instagram.user.UserInfo
import com.belreria.app.ui.home.userlist.UserListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class UserFilterCollector(
    private val mode: Int,
    private val users: List<UserInfo>,
    private val viewModel: UserListViewModel,
    private val pageToken: String
) : FlowCollector<Boolean> {

    /**
     * Each emission overwrites the state, so the last value received decides what is shown.
     */
    override suspend fun emit(value: Boolean) {
        // Si hay filtro real/fake
        if (mode == 6 || mode == 7) {
            if (value) {
                // mantener solo reales
                val filteredUsers = users.filter { !it.fake }

                withContext(Dispatchers.Main) {
                    // An existing state keeps its endCursor and analyzeType; only when none exists yet is
                    // a fresh PremiumItem built from pageToken and mode.
                    viewModel.mutableStateLiveData.value = viewModel.mutableStateLiveData.value?.copy(
                        realOnly = value,
                        freeItems = filteredUsers
                    ) ?: PremiumItem(
                        realOnly = value,
                        endCursor = pageToken,
                        freeItems = filteredUsers,
                        analyzeType = mode
                    )
                }
            } else {
                // mantener solo fake
                val filteredUsers = users.filter { it.fake }
                // This uses the same merge as the true branch. For example, with users [A real, B
                // fake] and value false, freeItems becomes [B].
                withContext(Dispatchers.Main) {
                    viewModel.mutableStateLiveData.value = viewModel.mutableStateLiveData.value?.copy(
                        realOnly = value,
                        freeItems = filteredUsers
                    ) ?: PremiumItem(
                        realOnly = value,
                        endCursor = pageToken,
                        freeItems = filteredUsers,
                        analyzeType = mode
                    )
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                // Outside modes 6 and 7, an existing state keeps its current freeItems and only
                // realOnly changes.
                viewModel.mutableStateLiveData.value = viewModel.mutableStateLiveData.value?.copy(
                    realOnly = value
                ) ?: PremiumItem(
                    realOnly = value,
                    endCursor = pageToken,
                    freeItems = users,
                    analyzeType = mode
                )
            }
            // This runs only after the main-thread write finishes, because withContext suspends
            // until its block returns.
            viewModel.loadBlockedUsers()
        }
    }
}
