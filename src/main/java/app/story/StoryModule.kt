/*
 * Dagger module that supplies a new, unscoped StoryAdapter on each injection.
 */
package app.story

import dagger.Module
import dagger.Provides

@Module
object StoryModule {

    @Provides fun provideStoryAdapter() = StoryAdapter()
}
