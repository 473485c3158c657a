package datastore

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The premium flag and the "real followers only" filter, on androidx DataStore. Premium starts
 * false, the filter true (real followers only).
 * The graph holds one instance per application.
 */
class DataStoreRepository(context: Context) {

    /**
     * DataStore allows one active instance per file in a process, so a second repository would
     * fail on first access.
     */
    private val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("app_flags") }

    fun premiumFlow(): Flow<Boolean> = dataStore.data.map { it[PREMIUM] ?: false }

    fun realOnlyFlow(): Flow<Boolean> = dataStore.data.map { it[REAL_ONLY] ?: true }

    /**
     * Suspends until the change is written; flows built on data then emit the new preferences.
     */
    suspend fun setPremium(premium: Boolean) {
        dataStore.edit { it[PREMIUM] = premium }
    }

    suspend fun setRealOnly(realOnly: Boolean) {
        dataStore.edit { it[REAL_ONLY] = realOnly }
    }

    private companion object {
        val PREMIUM = booleanPreferencesKey("premium")
        val REAL_ONLY = booleanPreferencesKey("real_only")
    }
}
