/*
 * Requests several runtime permissions and reports a map from permission name to granted flag.
 * synchronousResult answers at once when nothing needs asking. Otherwise createIntent builds the
 * request Intent, and parseResult later reads the names and grant codes back from the returned
 * Intent.
 */
package contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {

    companion object {
        fun createIntent(input: Array<out String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return createIntent(input)
    }

    override fun synchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request needs no dialog, so the empty map is returned without launching
        // anything.
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        // Only when every requested permission is already held can the answer be given without
        // asking the user.
        val allGranted = input.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (allGranted) {
            // Sizes the map so it holds all entries within the 0.75 load factor without resizing.
            // For example, 20 permissions give 20 / 0.75 + 1 = 27.67, which truncates to 27;
            // results below 16 are raised to 16.
            val capacity = (input.size / 0.75f + 1f).toInt()
            val destination = LinkedHashMap<String, Boolean>(if (capacity < 16) 16 else capacity)
            for (element in input) {
                destination[element] = true
            }
            return SynchronousResult(destination)
        }
        return null
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A non-OK result code or missing extras all yield emptyMap().
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        if (grantResults == null || permissions == null) return emptyMap()

        // Each grant code becomes true only if it equals PERMISSION_GRANTED; any other code
        // becomes false.
        val granted = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip pairs names and flags by index and stops at the shorter array. If a name repeats,
        // toMap keeps its last flag.
        val result = permissions.filterNotNull().zip(granted).toMap()

        return result
    }
}
