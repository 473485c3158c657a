package modules

import android.content.Context
import android.content.SharedPreferences
import com.belreria.app.R
import dagger.Module
import dagger.Provides
import datastore.DataStoreRepository
import followerscache.FollowersCacheRepository
import preferences.PreferencesRepository
import usercache.UserCacheRepository
import visitorscache.ProfileVisitorsCacheRepository
import java.io.File

/**
 * readUrl returns a stored empty string as it is; only an absent key falls back to the placeholder
 * resource.
 */
@Module
object RepositoryModule {
    @Provides
    fun providePreferencesRepository(sharedPreferences: SharedPreferences): PreferencesRepository =
        PreferencesRepository(sharedPreferences)

    /**
     * A new DataStoreRepository for each injection, since nothing in this module is scoped.
     */
    @Provides
    fun provideDataStoreRepository(context: Context): DataStoreRepository = DataStoreRepository(context)

    /** Where the three caches keep their files: a folder of the app's storage, as a file: URL. */
    @Provides
    fun provideBaseUrl(context: Context): String = File(context.filesDir, "caches").toURI().toString()

    /**
     * All three caches share one folder; KeyedCache keeps their files apart by prefixing each file
     * name with the entry's class name.
     */
    @Provides
    fun provideUserCacheRepository(baseUrl: String): UserCacheRepository = UserCacheRepository(baseUrl)

    @Provides
    fun provideFollowersCacheRepository(baseUrl: String): FollowersCacheRepository = FollowersCacheRepository(baseUrl)

    @Provides
    fun provideProfileVisitorsCacheRepository(baseUrl: String): ProfileVisitorsCacheRepository =
        ProfileVisitorsCacheRepository(baseUrl)

    /**
     * The one place a server address is read: the setting under key (a run points it at its
     * server), else the placeholder string resource. Addresses end with "/".
     */
    fun readUrl(context: Context, key: String, placeholder: Int): String =
        StorageModule.provideSharedPreferences(context).getString(key, null) ?: context.getString(placeholder)

    /** The running application, for the two users of a setting that the graph hands no Context. */
    val application: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
