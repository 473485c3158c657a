package storylist

import dagger.Module
import dagger.Provides

/** Provides the home story tray adapter, a new one per injection. */
@Module
object StoryListModule {
    /**
     * Unscoped, so each injection site gets its own adapter, never a shared one.
     */
    @Provides
    fun provideStoryListAdapter(): StoryListAdapter = StoryListAdapter()
}
