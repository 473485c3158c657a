package preferences

import android.content.SharedPreferences

/**
 * The signed-in session (user id and session cookie, stored as a login would) and the premium
 * flag, on the app's SharedPreferences (StorageModule.provideSharedPreferences).
 */
class PreferencesRepository(private val preferences: SharedPreferences) {

    fun isPremium(): Boolean = preferences.getBoolean(KEY_PREMIUM, false)

    /**
     * A missing id reads as empty, never null, so the interceptors always get a String.
     */
    fun getUserId(): String = preferences.getString(KEY_USER_ID, null).orEmpty()

    fun getCookie(): String = preferences.getString(KEY_COOKIE, null).orEmpty()

    /** Forgets the session (logout); the other settings stay. */
    fun clear() {
        // apply() writes to disk in the background; reads right after already see the removal in
        // memory.
        preferences.edit().remove(KEY_USER_ID).remove(KEY_COOKIE).apply()
    }

    companion object {
        const val KEY_USER_ID = "user_id"
        const val KEY_COOKIE = "cookie"
        const val KEY_PREMIUM = "is_premium"
    }
}
