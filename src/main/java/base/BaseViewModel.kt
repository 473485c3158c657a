/*
 * A common open ViewModel parent with no members of its own.
 */
package base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
