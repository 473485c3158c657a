package welcome

import dagger.Module

/** Key of WelcomeViewModel among the graph's view models, its fully qualified class name. */
@Module
object ViewModelKeyModule {
    @JvmStatic
    fun provideKey(): String = "com.belreria.app.ui.welcome.WelcomeViewModel"
}

/** Binds WelcomeViewModel into the view model component's provider map. */
@Module
interface ViewModelBindsModule

/** Injection into the welcome activity (it has no injected fields). */
interface ActivityInjector
