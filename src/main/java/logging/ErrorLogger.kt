/*
 * Writes each message to Logcat at error level under the ErrorLogger tag.
 */
package logging

import android.util.Log

object ErrorLogger {
    fun log(message: String) {
        Log.e("ErrorLogger", message)
    }
}
