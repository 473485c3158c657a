package userlist

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

/** Provides the user list adapter of the bound fragment, a new one per injection. */
@Module
object UserListModule {
    /**
     * Unscoped, so every injection gets its own adapter and no two fragments share one.
     */
    @Provides
    fun provideUserListAdapter(fragment: Fragment): UserListAdapter = UserListAdapter()
}
