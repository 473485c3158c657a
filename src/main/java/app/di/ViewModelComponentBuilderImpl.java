/*
 * Takes the SavedStateHandle and the ViewModelLifecycle that a view model component requires, then
 * creates ViewModelComponentImpl over the app and retained components. Both setters must be called
 * before build.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Preconditions;
import dagger.hilt.android.ViewModelLifecycle;

import java.util.Objects;

/**
 * Dagger tarafından otomatik oluşturulan ViewModelComponent Builder sınıfı.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponent.ViewModelComponentBuilder {
  public final AppComponentImpl appImpl;

  public final ActivityRetainedComponentImpl activityRetainedImpl;

  public SavedStateHandle lifecycleOwner;

  public ViewModelLifecycle savedStateRegistryOwner;

  public ViewModelComponentBuilderImpl(AppComponentImpl appImpl,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.appImpl = appImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public builders.ViewModelBuilder setLifecycleOwner(SavedStateHandle lifecycleOwner) {
    // Null fails at once with a NullPointerException. The setter returns this, so calls can be
    // chained.
    this.lifecycleOwner = Objects.requireNonNull(lifecycleOwner);
    return this;
  }

  @Override
  public builders.ViewModelBuilder setSavedStateRegistryOwner(
      ViewModelLifecycle savedStateRegistryOwner) {
    this.savedStateRegistryOwner = Objects.requireNonNull(savedStateRegistryOwner);
    return this;
  }

  @Override
  public ViewModelComponentImpl build() {
    // Checked in order, so a missing SavedStateHandle is reported before a missing
    // ViewModelLifecycle, and build throws before any component is created.
    Preconditions.checkBuilderRequirement(lifecycleOwner, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(savedStateRegistryOwner, ViewModelLifecycle.class);
    return new ViewModelComponentImpl(appImpl, activityRetainedImpl);
  }
}
