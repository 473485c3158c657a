package modules

import analyzer.ProfileAnalyzer
import dagger.Module
import dagger.Provides

/**
 * No scope annotation here, so the provider runs again for every injection.
 */
@Module
object AnalyzerModule {

    /** Unscoped: each HomeViewModel gets its own analyzer. */
    @Provides fun provideProfileAnalyzer() = ProfileAnalyzer()
}
