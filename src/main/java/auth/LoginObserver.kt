/*
 * A LiveData observer that shows a toast for each non-null value when its kind is 1; any other
 * kind ignores every value.
 */
package auth

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/**
 * Kind 1 shows each message event as a toast.
 */
class LoginObserver<T>(private val kind: Int, private val fragment: Fragment) : Observer<T> {

    override fun onChanged(value: T) {
        if (kind == 1 && value != null) {
            // requireContext throws if the fragment is detached when a value arrives.
            Toast.makeText(fragment.requireContext(), value.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
