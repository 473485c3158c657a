package app.home

import com.belreria.app.ui.home.HomeFragment
import dagger.Module

/** Key of HomeViewModel among the graph's view models, its fully qualified class name. */
@Module
object ViewModelKeyModule {
    /**
     * This string must stay equal to HomeViewModel's fully qualified name; view models are looked
     * up by this exact key.
     */
    @JvmStatic
    fun provideKey(): String = "com.belreria.app.ui.home.HomeViewModel"
}

/** Binds HomeViewModel into the view model component's provider map. */
@Module
interface ViewModelBindsModule

/** Injection into the home activity (it has no injected fields). */
interface ActivityInjector

/** Injection into the home fragment. */
interface FragmentInjector {
    fun injectHomeFragment(homeFragment: HomeFragment)
}
