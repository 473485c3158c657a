/*
 * Holds the application-wide object graph. Each singleton comes from an AppSwitchingProvider whose
 * numeric id picks a module call, and each provider is wrapped in DoubleCheck, so the object is
 * built on first get and then reused. Providers reach their dependencies through the shared
 * appImpl fields, so resolving one object, such as the Retrofit instance, pulls in the client,
 * interceptors and preferences it needs in turn. Besides serving these fields to child components,
 * it injects the App and creates builders for retained components.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.belreria.app.App;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import repository.InstagramApiRepository;
import config.RemoteConfigRepository;
import contexts.AppContextModule;
import datastore.DataStoreRepository;
import followerscache.FollowersCacheRepository;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import json.JsonConverter;
import modules.DataModule;
import modules.NetworkModule;
import modules.RepositoryModule;
import modules.StorageModule;
import network.AuthInterceptor;
import network.InstagramApiService;
import network.TokenInterceptor;
import preferences.PreferencesRepository;
import usercache.UserCacheRepository;
import userlists.UserListRepository;
import visitorscache.ProfileVisitorsCacheRepository;

/**
 * Dagger tarafından otomatik oluşturulan AppComponent implementasyonu.
 */
public final class AppComponentImpl extends AppComponent {
  /**
   * Supplies the application Context to the ids that need one: 2, 7, 8, 10 and 12.
   */
  public final AppContextModule appModule;

  /**
   * Initialized before the constructor body runs, so initialize can pass a non-null reference to
   * every switching provider.
   */
  public final AppComponentImpl appImpl = this;

  /**
   * Id 0, the RemoteConfigRepository, shared by injectApp and by id 15.
   */
  public Provider<RemoteConfigRepository> dataStoreProvider;

  public Provider<DataStoreRepository> localStorageProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<PreferencesRepository> preferencesProvider;

  public Provider<AuthInterceptor> authInterceptorProvider;

  public Provider<TokenInterceptor> tokenInterceptorProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<JsonConverter> converterFactoryProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<InstagramApiService> apiServiceProvider;

  public Provider<InstagramApiRepository> userRepositoryProvider;

  /**
   * Id 12. The string is derived from the Context once and shared by the cache repositories at ids
   * 11, 13 and 14.
   */
  public Provider<String> baseUrlProvider;

  public Provider<UserCacheRepository> subscriptionRepositoryProvider;

  public Provider<UserListRepository> userListRepositoryProvider;

  public Provider<FollowersCacheRepository> storyRepositoryProvider;

  public Provider<ProfileVisitorsCacheRepository> homeRepositoryProvider;

  public AppComponentImpl(AppContextModule appModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppContextModule appModuleParam) {
    // The order of assignment here is free, because a switching provider reads the other fields
    // only inside get, and all fields are set before the constructor returns. The ids do not
    // follow field order; for example, sharedPreferencesProvider uses 2 and preferencesProvider
    // uses 1.
    this.dataStoreProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 0));
    this.sharedPreferencesProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 2));
    this.preferencesProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 1));
    this.authInterceptorProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 7));
    this.tokenInterceptorProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 8));
    this.okHttpClientProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 6));
    this.converterFactoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 9));
    this.retrofitProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 5));
    this.apiServiceProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 4));
    this.userRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 3));
    this.localStorageProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 10));
    this.baseUrlProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 12));
    this.subscriptionRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 11));
    this.userListRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 15));
    this.storyRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 13));
    this.homeRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appImpl, 14));
  }

  @Override
  public void injectApp(App app) {
    // Calling dataStoreProvider.get here builds the RemoteConfigRepository on first use, and gives
    // App the same instance that later readers of that provider receive.
    app.remoteConfigRepository = dataStoreProvider.get();
  }

  @Override
  public Set<Boolean> getEmptyBooleanSet() {
    // Returns an empty set regardless of any state in this component.
    return Collections.emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilderImpl retainedComponentBuilder() {
    // Each call makes a new builder, and each build from it yields a separate retained component
    // with its own lifecycle provider.
    return new ActivityRetainedComponentBuilderImpl(appImpl);
  }

  /**
   * Keeps only the owning component and an id. get switches on the id, calls the matching module
   * method, checks that the result is not null and casts it to T.
   */
  public static final class AppSwitchingProvider<T> implements Provider<T> {
    public final AppComponentImpl appImpl;

    public final int id;

    public AppSwitchingProvider(AppComponentImpl appImpl, int id) {
      this.appImpl = appImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: { // RemoteConfigRepository
          RemoteConfigRepository remoteConfigRepository = DataModule.INSTANCE.provideRemoteConfigRepository();
          Preconditions.checkNotNull(remoteConfigRepository);
          return (T) remoteConfigRepository;
        }

        case 1: { // PreferencesRepository
          // Taken through the cached provider at id 2, so the preferences repository and any other
          // user of SharedPreferences share one instance.
          SharedPreferences sharedPreferences = appImpl.sharedPreferencesProvider.get();
          PreferencesRepository preferencesRepository = RepositoryModule.INSTANCE.providePreferencesRepository(sharedPreferences);
          Preconditions.checkNotNull(preferencesRepository);
          return (T) preferencesRepository;
        }

        case 2: { // android.content.SharedPreferences
          Context context = appImpl.appModule.provideContext();
          // Throws a NullPointerException when the context module yields null, before the storage
          // module is called.
          Preconditions.checkNotNull(context);
          SharedPreferences sharedPreferences = StorageModule.INSTANCE.provideSharedPreferences(context);
          Preconditions.checkNotNull(sharedPreferences);
          return (T) sharedPreferences;
        }

        case 3: { // InstagramApiRepository
          // The chain on first use runs from id 3 to id 4, then to id 5, then to id 6. Each step
          // is built once and cached by its DoubleCheck wrapper.
          InstagramApiService apiService = appImpl.apiServiceProvider.get();
          InstagramApiRepository apiRepository = DataModule.INSTANCE.provideInstagramApiRepository(apiService);
          Preconditions.checkNotNull(apiRepository);
          return (T) apiRepository;
        }

        case 4: { // InstagramApiService
          Retrofit retrofit = appImpl.retrofitProvider.get();
          InstagramApiService apiService = NetworkModule.INSTANCE.provideApiService(retrofit);
          Preconditions.checkNotNull(apiService);
          return (T) apiService;
        }

        case 5: { // Retrofit
          // Needs both the client (id 6) and the JSON converter (id 9), and resolves both before
          // provideRetrofit is called.
          OkHttpClient client = appImpl.okHttpClientProvider.get();
          JsonConverter converter = appImpl.converterFactoryProvider.get();
          Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(client, converter);
          Preconditions.checkNotNull(retrofit);
          return (T) retrofit;
        }

        case 6: { // OkHttpClient
          // Traced on first call: id 7 needs the preferences repository (id 1), which in turn
          // needs SharedPreferences (id 2) and the Context. Id 8 then gets the already cached
          // preferences instead of creating them again.
          AuthInterceptor authInterceptor = appImpl.authInterceptorProvider.get();
          TokenInterceptor tokenInterceptor = appImpl.tokenInterceptorProvider.get();
          OkHttpClient client = NetworkModule.INSTANCE.provideOkHttpClient(authInterceptor, tokenInterceptor);
          Preconditions.checkNotNull(client);
          return (T) client;
        }

        case 7: { // AuthInterceptor
          Context context = appImpl.appModule.provideContext();
          Preconditions.checkNotNull(context);
          PreferencesRepository preferencesRepository = appImpl.preferencesProvider.get();
          AuthInterceptor authInterceptor = NetworkModule.INSTANCE.provideAuthInterceptor(context, preferencesRepository);
          Preconditions.checkNotNull(authInterceptor);
          return (T) authInterceptor;
        }

        case 8: { // TokenInterceptor
          Context context = appImpl.appModule.provideContext();
          Preconditions.checkNotNull(context);
          PreferencesRepository preferencesRepository = appImpl.preferencesProvider.get();
          TokenInterceptor tokenInterceptor = NetworkModule.INSTANCE.provideTokenInterceptor(context, preferencesRepository);
          Preconditions.checkNotNull(tokenInterceptor);
          return (T) tokenInterceptor;
        }

        // Takes no inputs, so the converter can be built independently of the rest of the network
        // chain.
        case 9: { // JsonConverter
          JsonConverter converter = StorageModule.INSTANCE.provideJsonConverter();
          Preconditions.checkNotNull(converter);
          return (T) converter;
        }

        case 10: { // DataStoreRepository
          Context context = appImpl.appModule.provideContext();
          Preconditions.checkNotNull(context);
          DataStoreRepository dataStoreRepository = RepositoryModule.INSTANCE.provideDataStoreRepository(context);
          Preconditions.checkNotNull(dataStoreRepository);
          return (T) dataStoreRepository;
        }

        case 11: { // UserCacheRepository
          // If provideBaseUrl returns null, the NullPointerException from id 12 surfaces here when
          // the first of ids 11, 13 or 14 is requested.
          String baseUrl = appImpl.baseUrlProvider.get();
          UserCacheRepository userCacheRepository = RepositoryModule.INSTANCE.provideUserCacheRepository(baseUrl);
          Preconditions.checkNotNull(userCacheRepository);
          return (T) userCacheRepository;
        }

        case 12: { // String
          Context context = appImpl.appModule.provideContext();
          Preconditions.checkNotNull(context);
          String baseUrl = RepositoryModule.INSTANCE.provideBaseUrl(context);
          Preconditions.checkNotNull(baseUrl);
          return (T) baseUrl;
        }

        case 13: { // FollowersCacheRepository
          String baseUrl = appImpl.baseUrlProvider.get();
          FollowersCacheRepository followersCacheRepository = RepositoryModule.INSTANCE.provideFollowersCacheRepository(baseUrl);
          Preconditions.checkNotNull(followersCacheRepository);
          return (T) followersCacheRepository;
        }

        case 14: { // ProfileVisitorsCacheRepository
          String baseUrl = appImpl.baseUrlProvider.get();
          ProfileVisitorsCacheRepository visitorsCacheRepository = RepositoryModule.INSTANCE.provideProfileVisitorsCacheRepository(baseUrl);
          Preconditions.checkNotNull(visitorsCacheRepository);
          return (T) visitorsCacheRepository;
        }

        case 15: { // UserListRepository
          // Uses the same RemoteConfigRepository instance that injectApp placed on the App, since
          // both read the cached id 0 provider.
          RemoteConfigRepository remoteConfigRepository = appImpl.dataStoreProvider.get();
          UserListRepository userListRepository = DataModule.INSTANCE.provideUserListRepository(remoteConfigRepository);
          Preconditions.checkNotNull(userListRepository);
          return (T) userListRepository;
        }

        // Reached only for an id outside 0 to 15; initialize passes only ids in that range.
        default: throw new AssertionError(id);
      }
    }
  }
}
