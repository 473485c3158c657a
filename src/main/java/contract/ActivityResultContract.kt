/*
 * Defines a request/response contract: createIntent builds the launch Intent, parseResult turns
 * the returned Intent and code into a result, and synchronousResult can bypass launching.
 */
package contract

import android.content.Intent

import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: ComponentActivity, input: I): Intent
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Returning null means there is no immediate answer, so the caller must launch the Intent and
     * wait for parseResult.
     */
    open fun synchronousResult(context: ComponentActivity, input: I): SynchronousResult<O>? {
        return null
    }

    class SynchronousResult<out T>(val value: T)
}
