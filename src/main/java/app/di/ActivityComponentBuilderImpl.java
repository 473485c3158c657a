/*
 * Collects the Activity for one activity-level component, then creates ActivityComponentImpl over
 * the app and retained parent components it was constructed with. setActivity must run before
 * build.
 */
package app.di;

import android.app.Activity;

import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * Dagger tarafından otomatik oluşturulan ActivityComponent Builder sınıfı.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponent.ActivityComponentBuilder {
  public final AppComponentImpl appImpl;

  public final ActivityRetainedComponentImpl activityRetainedImpl;

  public Activity activity;

  public ActivityComponentBuilderImpl(AppComponentImpl appImpl,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.appImpl = appImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public builders.ActivityBuilder setActivity(Activity activity) {
    // Rejects null at once with a NullPointerException, so the later build check can only fail
    // when setActivity was never called.
    this.activity = Objects.requireNonNull(activity);
    return this;
  }

  @Override
  public ActivityComponentImpl build() {
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponentImpl(appImpl, activityRetainedImpl);
  }
}
