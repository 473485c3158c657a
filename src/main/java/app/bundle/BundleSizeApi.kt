/*
 * Static wrappers that store an integer Size or a floating-point SizeF, null allowed, in a Bundle
 * under a key.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

object BundleSizeApi {
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, size: Size?) {
        bundle.putSize(key, size)
    }

    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, sizeF: SizeF?) {
        bundle.putSizeF(key, sizeF)
    }
}
