package userlist

import com.belreria.app.ui.home.userlist.UserListFragment
import dagger.Module

/** Key of UserListViewModel among the graph's view models, its fully qualified class name. */
@Module
object ViewModelKeyModule {
    @JvmStatic
    fun provideKey(): String = "com.belreria.app.ui.home.userlist.UserListViewModel"
}

/** Binds UserListViewModel into the view model component's provider map. */
@Module
interface ViewModelBindsModule

/** Injection into the user list fragment. */
interface FragmentInjector {
    /**
     * Generated code calls this to fill UserListFragment's injected fields.
     */
    fun injectUserListFragment(userListFragment: UserListFragment)
}
