package factories;

import dagger.Module;

/** Module of the view model component that holds the view model providers. */
@Module
public interface ViewModelFactoryModule {
}
