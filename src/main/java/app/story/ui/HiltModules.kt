package app.story.ui

import dagger.Module

/** Key of StoryViewModel among the graph's view models, its fully qualified class name. */
@Module
object ViewModelKeyModule {
    /**
     * This string must stay equal to StoryViewModel's fully qualified name; view models are looked
     * up by this exact key.
     */
    @JvmStatic
    fun provideKey(): String = "com.belreria.app.ui.story.StoryViewModel"
}

/** Binds StoryViewModel into the view model component's provider map. */
@Module
interface ViewModelBindsModule

/** Injection into the story activity (it has no injected fields). */
interface ActivityInjector

/** Injection into the story image fragment (it has no injected fields). */
interface FragmentInjector

/** Injection into the story video fragment (it has no injected fields). */
interface SecondFragmentInjector
