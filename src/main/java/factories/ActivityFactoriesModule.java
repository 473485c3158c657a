package factories;

import dagger.Module;

/** Module of the activity component that holds the view model keys. */
@Module
public interface ActivityFactoriesModule {
}
