/*
 * Maps each view model class name to a provider that constructs that view model, pulling
 * repositories from the app component's cached providers. The providers themselves are not cached,
 * so every get builds a new view model, while the repositories it receives stay shared app-wide.
 * getViewModelProviders exposes the seven entries as a read-only map, in which a provider is
 * looked up by its fully qualified class name.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.belreria.app.ui.home.HomeViewModel;
import com.belreria.app.ui.home.subscriptions.SubscriptionsViewModel;
import com.belreria.app.ui.home.userlist.UserListViewModel;
import com.belreria.app.ui.login.LoginViewModel;
import com.belreria.app.ui.splash.SplashViewModel;
import com.belreria.app.ui.story.StoryViewModel;
import com.belreria.app.ui.welcome.WelcomeViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import analyzer.ProfileAnalyzer;
import repository.InstagramApiRepository;
import collect.CollectionBuilder;
import datastore.DataStoreRepository;
import followerscache.FollowersCacheRepository;
import dagger.internal.Preconditions;
import modules.AnalyzerModule;
import preferences.PreferencesRepository;
import usercache.UserCacheRepository;
import visitorscache.ProfileVisitorsCacheRepository;

/**
 * Dagger tarafından otomatik oluşturulan ViewModelComponent implementasyonu.
 */
public final class ViewModelComponentImpl extends ViewModelComponent {
  /**
   * Ids 0 to 6 are assigned in initialize and select the branch in ViewModelSwitchingProvider.get.
   * Each field, its id and the key it is stored under must stay paired.
   */
  public ViewModelSwitchingProvider homeViewModelProvider;

  public ViewModelSwitchingProvider loginViewModelProvider;

  public ViewModelSwitchingProvider splashViewModelProvider;

  public ViewModelSwitchingProvider storyViewModelProvider;

  public ViewModelSwitchingProvider subscriptionsViewModelProvider;

  public ViewModelSwitchingProvider userListViewModelProvider;

  public ViewModelSwitchingProvider welcomeViewModelProvider;

  public ViewModelComponentImpl(AppComponentImpl appImpl,
      ActivityRetainedComponentImpl activityRetainedImpl) {

    initialize(appImpl);
  }

  @SuppressWarnings("unchecked")
  private void initialize(AppComponentImpl appImpl) {
    // Only the app component is passed on, since every view model dependency is reached through
    // its provider fields.
    this.homeViewModelProvider = new ViewModelSwitchingProvider<>(appImpl, 0);
    this.loginViewModelProvider = new ViewModelSwitchingProvider<>(appImpl, 1);
    this.splashViewModelProvider = new ViewModelSwitchingProvider<>(appImpl, 2);
    this.storyViewModelProvider = new ViewModelSwitchingProvider<>(appImpl, 3);
    this.subscriptionsViewModelProvider = new ViewModelSwitchingProvider<>(appImpl, 4);
    this.userListViewModelProvider = new ViewModelSwitchingProvider<>(appImpl, 5);
    this.welcomeViewModelProvider = new ViewModelSwitchingProvider<>(appImpl, 6);
  }

  @Override
  public Map<String, Provider<ViewModel>> getViewModelProviders() {
    CollectionBuilder providers = new CollectionBuilder(10, 0);
    // Keys are the fully qualified class names of the view models, so a lookup with any other
    // string, such as a simple class name, finds no provider.
    providers.put("com.belreria.app.ui.home.HomeViewModel", homeViewModelProvider);
    providers.put("com.belreria.app.ui.login.LoginViewModel", loginViewModelProvider);
    providers.put("com.belreria.app.ui.splash.SplashViewModel", splashViewModelProvider);
    providers.put("com.belreria.app.ui.story.StoryViewModel", storyViewModelProvider);
    providers.put("com.belreria.app.ui.home.subscriptions.SubscriptionsViewModel", subscriptionsViewModelProvider);
    providers.put("com.belreria.app.ui.home.userlist.UserListViewModel", userListViewModelProvider);
    providers.put("com.belreria.app.ui.welcome.WelcomeViewModel", welcomeViewModelProvider);
    // The builder's items are read as a Map. After seven puts it is not empty, so the second
    // branch wraps it with Collections.unmodifiableMap, giving a read-only view.
    Map providerMap = (Map) providers.items;
    return providerMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(providerMap);
  }

  public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
    /**
     * Holds the app component whose cached providers supply each view model's constructor
     * arguments.
     */
    public final AppComponentImpl appImpl;

    public final int id;

    public ViewModelSwitchingProvider(AppComponentImpl appImpl, int id) {
      this.appImpl = appImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: { // com.belreria.app.ui.home.HomeViewModel
          // HomeViewModel takes seven arguments in constructor order: preferences (id 1),
          // InstagramApiRepository (id 3), DataStoreRepository (id 10), UserCacheRepository (id
          // 11), a ProfileAnalyzer, FollowersCacheRepository (id 13) and
          // ProfileVisitorsCacheRepository (id 14).
          PreferencesRepository preferencesRepository = appImpl.preferencesProvider.get();
          InstagramApiRepository apiRepository = appImpl.userRepositoryProvider.get();
          DataStoreRepository dataStoreRepository = appImpl.localStorageProvider.get();
          UserCacheRepository userCacheRepository = appImpl.subscriptionRepositoryProvider.get();
          // The analyzer comes straight from its module rather than from a cached app provider,
          // and a null result throws a NullPointerException.
          ProfileAnalyzer profileAnalyzer = AnalyzerModule.INSTANCE.provideProfileAnalyzer();
          Preconditions.checkNotNull(profileAnalyzer);
          FollowersCacheRepository followersCacheRepository = appImpl.storyRepositoryProvider.get();
          ProfileVisitorsCacheRepository visitorsCacheRepository = appImpl.homeRepositoryProvider.get();
          return (T) new HomeViewModel(preferencesRepository, apiRepository, dataStoreRepository, userCacheRepository, profileAnalyzer, followersCacheRepository, visitorsCacheRepository);
        }

        case 1: // com.belreria.app.ui.login.LoginViewModel 
        // The login and splash view models both receive the same app-wide PreferencesRepository
        // instance.
        return (T) new LoginViewModel(appImpl.preferencesProvider.get());

        case 2: // com.belreria.app.ui.splash.SplashViewModel 
        return (T) new SplashViewModel(appImpl.preferencesProvider.get());

        case 3: // com.belreria.app.ui.story.StoryViewModel 
        return (T) new StoryViewModel(appImpl.userRepositoryProvider.get());

        case 4: // com.belreria.app.ui.home.subscriptions.SubscriptionsViewModel 
        return (T) new SubscriptionsViewModel();

        case 5: // com.belreria.app.ui.home.userlist.UserListViewModel 
        // Arguments in order: DataStoreRepository (id 10), InstagramApiRepository (id 3),
        // UserListRepository (id 15) and PreferencesRepository (id 1).
        return (T) new UserListViewModel(appImpl.localStorageProvider.get(), appImpl.userRepositoryProvider.get(), appImpl.userListRepositoryProvider.get(), appImpl.preferencesProvider.get());

        case 6: // com.belreria.app.ui.welcome.WelcomeViewModel 
        return (T) new WelcomeViewModel();

        // Reached only for an id outside 0 to 6, which initialize never passes.
        default: throw new AssertionError(id);
      }
    }
  }
}
