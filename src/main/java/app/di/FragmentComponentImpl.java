/*
 * Injects adapters into fragments and forwards view model factory requests to its activity
 * component, so fragments and their activity use the same set of view model keys.
 */
package app.di;

import androidx.fragment.app.Fragment;

import com.belreria.app.ui.home.HomeFragment;
import com.belreria.app.ui.home.userlist.UserListFragment;

import factories.ViewModelFactories;
import dagger.internal.Preconditions;
import storylist.StoryListAdapter;
import storylist.StoryListModule;
import userlist.UserListAdapter;
import userlist.UserListModule;

/**
 * Dagger tarafından otomatik oluşturulan FragmentComponent implementasyonu.
 */
public final class FragmentComponentImpl extends FragmentComponent {
  public final ActivityComponentImpl activityImpl;

  public final Fragment fragment;

  public FragmentComponentImpl(ActivityComponentImpl activityImpl, Fragment fragment) {
    this.activityImpl = activityImpl;
    this.fragment = fragment;
  }

  @Override
  public ViewModelFactories.FactoryInputs createViewModelFactoryComponents() {
    return activityImpl.createViewModelFactoryComponents();
  }

  @Override
  public void injectHomeFragment(HomeFragment homeFragment) {
    // A new adapter is built on each injection and nothing is cached here, so each HomeFragment
    // injected gets the result of its own module call.
    StoryListAdapter storyListAdapter = StoryListModule.INSTANCE.provideStoryListAdapter();
    Preconditions.checkNotNull(storyListAdapter);
    homeFragment.storyListAdapter = storyListAdapter;
  }

  @Override
  public void injectUserListFragment(UserListFragment userListFragment) {
    // Built from the fragment this component was created with, not from the userListFragment
    // argument. The two are the same object only when the component was built for that fragment.
    UserListAdapter userListAdapter = UserListModule.INSTANCE.provideUserListAdapter(fragment);
    Preconditions.checkNotNull(userListAdapter);
    userListFragment.userListAdapter = userListAdapter;
  }

  @Override
  public void onDestroyHook() {}

  @Override
  public void onStartHook() {}

  @Override
  public void onStopHook() {}
}
