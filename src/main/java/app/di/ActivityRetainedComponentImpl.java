/*
 * Represents the state kept across activity recreation. It creates activity component builders
 * bound to itself and the app component, and it supplies the retained lifecycle object through a
 * provider set up once in the constructor.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger tarafından otomatik oluşturulan ActivityRetainedComponent implementasyonu.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
  public final AppComponentImpl appImpl;

  public final ActivityRetainedComponentImpl activityRetainedImpl = this;

  public Provider<ActivityRetainedLifecycle> lifecycleProvider;

  public ActivityRetainedComponentImpl(AppComponentImpl appImpl) {
    this.appImpl = appImpl;
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // DoubleCheck caches the first value, so every getActivityRetainedLifecycle call on this
    // component returns the same lifecycle object.
    this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider<>());
  }

  @Override
  public ActivityComponentBuilderImpl activityComponentBuilder() {
    return new ActivityComponentBuilderImpl(appImpl, activityRetainedImpl);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycleProvider.get();
  }

  public static final class ActivityRetainedSwitchingProvider<T> implements Provider<T> {
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // Fetches the lifecycle from the module factory and throws a NullPointerException if that
      // returns null. The unchecked cast relies on T being ActivityRetainedLifecycle.
      ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      Preconditions.checkNotNull(lifecycle);
      return (T) lifecycle;
    }
  }
}
