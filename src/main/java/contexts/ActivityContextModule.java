package contexts;

import dagger.Module;

/** Module of the activity component that binds the activity context. */
@Module
public interface ActivityContextModule {
}
