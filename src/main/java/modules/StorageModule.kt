package modules

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import json.JsonConverter

@Module
object StorageModule {
    /** The app's default SharedPreferences: the session, the premium flag and the server settings. */
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * A new JsonConverter for each injection, since nothing here is scoped.
     */
    @Provides
    fun provideJsonConverter(): JsonConverter = JsonConverter()
}
