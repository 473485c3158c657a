package flags;

import dagger.Module;

/** Module of the root component that holds the boolean flags. */
@Module
public interface BooleanFlagsModule {
}
