package login

import dagger.Module

/** Key of LoginViewModel among the graph's view models, its fully qualified class name. */
@Module
object ViewModelKeyModule {
    /**
     * JvmStatic lets generated Java call ViewModelKeyModule.provideKey() without going through
     * INSTANCE.
     */
    @JvmStatic
    fun provideKey(): String = "com.belreria.app.ui.login.LoginViewModel"
}

/** Binds LoginViewModel into the view model component's provider map. */
@Module
interface ViewModelBindsModule

/** Injection into the login activity (it has no injected fields). */
interface ActivityInjector
