package splash

import dagger.Module

/** Key of SplashViewModel among the graph's view models, its fully qualified class name. */
@Module
object ViewModelKeyModule {
    /**
     * JvmStatic lets generated Java call ViewModelKeyModule.provideKey() directly on the class.
     */
    @JvmStatic
    fun provideKey(): String = "com.belreria.app.ui.splash.SplashViewModel"
}

/** Binds SplashViewModel into the view model component's provider map. */
@Module
interface ViewModelBindsModule

/** Injection into the splash activity (it has no injected fields). */
interface ActivityInjector
