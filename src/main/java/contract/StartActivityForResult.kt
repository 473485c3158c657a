/*
 * Passes a caller-built Intent through unchanged and wraps whatever comes back, both the result
 * code and the returned Intent, in an ActivityResult.
 */
package contract

import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    companion object {}

    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
