/*
 * Collects the Fragment for one fragment-level component and creates FragmentComponentImpl tied to
 * the activity component. Of the constructor arguments, only the activity component is kept.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * Dagger tarafından otomatik oluşturulan FragmentComponent Builder sınıfı.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponent.FragmentComponentBuilder {
  public final ActivityComponentImpl activityImpl;

  public Fragment fragment;

  public FragmentComponentBuilderImpl(AppComponentImpl appImpl,
      ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
    this.activityImpl = activityImpl;
  }

  @Override
  public builders.FragmentBuilder setFragment(Fragment fragment) {
    // Null is refused here, so build can only fail when setFragment was never called.
    this.fragment = Objects.requireNonNull(fragment);
    return this;
  }

  @Override
  public FragmentComponentImpl build() {
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponentImpl(activityImpl, fragment);
  }
}
