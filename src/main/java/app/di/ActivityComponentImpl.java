/*
 * Serves one activity. It hands out fragment builders that carry the app, retained and activity
 * components down the chain. It also assembles the inputs for view model factories: the set of
 * view model keys from each screen module plus a fresh view model component builder. The lifecycle
 * hooks do nothing.
 */
package app.di;

import app.home.ViewModelKeyModule;

import collect.CollectionBuilder;
import factories.ViewModelFactories;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Dagger tarafından otomatik oluşturulan ActivityComponent implementasyonu.
 */
public final class ActivityComponentImpl extends ActivityComponent {
  public final AppComponentImpl appImpl;

  public final ActivityRetainedComponentImpl activityRetainedImpl;

  /**
   * Assigned during field initialization, before the constructor body runs, so the reference is
   * ready whenever fragment builders are made.
   */
  public final ActivityComponentImpl activityImpl = this;

  public ActivityComponentImpl(AppComponentImpl appImpl,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.appImpl = appImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public FragmentComponentBuilderImpl fragmentComponentBuilder() {
    return new FragmentComponentBuilderImpl(appImpl, activityRetainedImpl, activityImpl);
  }

  @Override
  public void onPauseHook() {}

  @Override
  public void onDestroyHook() {}

  @Override
  public void onResumeHook() {}

  @Override
  public void onStartHook() {}

  @Override
  public void onStopHook() {}

  @Override
  public ViewModelFactories.FactoryInputs createViewModelFactoryComponents() {
    // Collects the view model keys into an immutable set
    CollectionBuilder keys = new CollectionBuilder(11, 0);
    String homeKey = ViewModelKeyModule.provideKey();
    Preconditions.checkNotNull(homeKey);
    keys.add(homeKey);
    String loginKey = login.ViewModelKeyModule.provideKey();
    Preconditions.checkNotNull(loginKey);
    keys.add(loginKey);
    String splashKey = splash.ViewModelKeyModule.provideKey();
    Preconditions.checkNotNull(splashKey);
    keys.add(splashKey);
    String storyKey = app.story.ui.ViewModelKeyModule.provideKey();
    Preconditions.checkNotNull(storyKey);
    keys.add(storyKey);
    String subscriptionsKey = subscriptions.ViewModelKeyModule.provideKey();
    Preconditions.checkNotNull(subscriptionsKey);
    keys.add(subscriptionsKey);
    String userListKey = userlist.ViewModelKeyModule.provideKey();
    Preconditions.checkNotNull(userListKey);
    keys.add(userListKey);
    String welcomeKey = welcome.ViewModelKeyModule.provideKey();
    Preconditions.checkNotNull(welcomeKey);
    keys.add(welcomeKey);
    // Seven keys were appended to the builder's items, which are read here as a List. With seven
    // entries the last branch copies them into a HashSet, so equal keys collapse (for example, two
    // equal keys leave a set of six), and the result is read-only.
    List keyList = (List) keys.items;
    Set keySet = keyList.isEmpty() ? Collections.emptySet()
        : keyList.size() == 1 ? Collections.singleton(keyList.get(0)) : Collections.unmodifiableSet(new HashSet<>(keyList));
    // Each call returns a new ViewModelComponentBuilderImpl, so every view model component built
    // from these inputs starts from a fresh builder.
    return new ViewModelFactories.FactoryInputs(keySet, new ViewModelComponentBuilderImpl(appImpl, activityRetainedImpl));
  }
}
