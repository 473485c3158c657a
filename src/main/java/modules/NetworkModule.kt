/*
 * Builds the API service from a Retrofit whose base URL is the api_base_url setting and whose
 * converter is JsonConverter. Its OkHttp client runs two interceptors, both fed by
 * PreferencesRepository.
 */
package modules

import android.content.Context
import com.belreria.app.R
import dagger.Module
import dagger.Provides
import json.JsonConverter
import network.AuthInterceptor
import network.InstagramApiService
import network.TokenInterceptor
import okhttp3.OkHttpClient
import preferences.PreferencesRepository
import retrofit2.Retrofit

@Module
object NetworkModule {
    @Provides
    fun provideApiService(retrofit: Retrofit): InstagramApiService = retrofit.create(InstagramApiService::class.java)

    /**
     * The base URL is read once, when this Retrofit is built, unlike RemoteConfigRepository's
     * URLs, which are read at each use.
     */
    @Provides
    fun provideRetrofit(client: OkHttpClient, converter: JsonConverter): Retrofit = Retrofit.Builder()
        .baseUrl(RepositoryModule.readUrl(RepositoryModule.application, "api_base_url", R.string.api_base_url))
        .client(client)
        .addConverterFactory(converter)
        .build()

    /**
     * Application interceptors run in the order they are added, so AuthInterceptor sees each
     * request before TokenInterceptor.
     */
    @Provides
    fun provideOkHttpClient(authInterceptor: AuthInterceptor, tokenInterceptor: TokenInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(authInterceptor).addInterceptor(tokenInterceptor).build()

    @Provides
    fun provideAuthInterceptor(context: Context, preferencesRepository: PreferencesRepository): AuthInterceptor =
        AuthInterceptor(preferencesRepository)

    @Provides
    fun provideTokenInterceptor(context: Context, preferencesRepository: PreferencesRepository): TokenInterceptor =
        TokenInterceptor(preferencesRepository)
}
