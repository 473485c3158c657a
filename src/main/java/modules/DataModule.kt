/*
 * Builds the repositories, and no provider here carries a scope, so every injection gets a fresh
 * instance.
 */
package modules

import config.RemoteConfigRepository
import dagger.Module
import dagger.Provides
import network.InstagramApiService
import repository.InstagramApiRepository
import repository.InstagramApiRepositoryImpl
import userlists.UserListRepository

@Module
object DataModule {
    @Provides
    fun provideRemoteConfigRepository(): RemoteConfigRepository = RemoteConfigRepository()

    @Provides
    fun provideInstagramApiRepository(apiService: InstagramApiService): InstagramApiRepository =
        InstagramApiRepositoryImpl(apiService)

    /**
     * Gets its own new RemoteConfigRepository, whose values stay empty until fetch() runs on that
     * instance.
     */
    @Provides
    fun provideUserListRepository(remoteConfigRepository: RemoteConfigRepository): UserListRepository =
        UserListRepository(remoteConfigRepository)
}
