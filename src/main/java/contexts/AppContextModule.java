/*
 * Holds the Context passed in when the root component is built, and provides that same instance on
 * every request.
 */
package contexts;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/** Provides the application context to the root component. */
@Module
public final class AppContextModule {
  private final Context applicationContext;

  public AppContextModule(Context applicationContext) {
    this.applicationContext = applicationContext;
  }

  @Provides
  public Context provideContext() {
    return applicationContext;
  }
}
