package subscriptions

import dagger.Module

/** Key of SubscriptionsViewModel among the graph's view models, its fully qualified class name. */
@Module
object ViewModelKeyModule {
    /**
     * JvmStatic lets generated Java call provideKey on the class; the string must name the real
     * class.
     */
    @JvmStatic
    fun provideKey(): String = "com.belreria.app.ui.home.subscriptions.SubscriptionsViewModel"
}

/** Binds SubscriptionsViewModel into the view model component's provider map. */
@Module
interface ViewModelBindsModule

/** Injection into the subscriptions fragment (it has no injected fields). */
interface FragmentInjector
