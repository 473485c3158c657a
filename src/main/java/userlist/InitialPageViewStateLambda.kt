/*
 * Collects the data store's realOnly flag into a UserFilterCollector, so each emitted value
 * rebuilds this page's list state.
 */
package userlist

import com.belreria.app.data.remote.model.instagram.user.UserInfo
import com.belreria.app.ui.home.userlist.UserListViewModel

class InitialPageViewStateLambda(
    private val viewModel: UserListViewModel,
    val analyzeType: Int,
    private val users: List<UserInfo>,
    private val pageToken: String
) {
    /**
     * Suspends for as long as realOnlyFlow keeps emitting.
     */
    suspend fun invoke() {
        viewModel.dataStoreRepository.realOnlyFlow().collect(
            UserFilterCollector(analyzeType, users, viewModel, pageToken)
        )
    }
}
