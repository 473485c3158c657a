package billing

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a purchase's signed JSON against the app's base64-encoded RSA public key (SHA1withRSA).
 * A malformed key or signature gives false.
 */
object Security {

    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean =
        try {
            // A malformed key fails in Base64.decode or generatePublic; either exception is caught
            // below.
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)))
            Signature.getInstance("SHA1withRSA").run {
                initVerify(key)
                // The signature covers these exact bytes (UTF-8), so the signed JSON must be
                // passed exactly as received.
                update(signedData.toByteArray())
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            // Any failure, including an unavailable algorithm, counts as not verified.
            false
        }
}
