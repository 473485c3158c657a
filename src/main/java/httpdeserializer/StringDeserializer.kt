package httpdeserializer

import java.nio.charset.Charset

/**
 * Turns a response body into text in the given charset.
 */
class StringDeserializer(private val charset: Charset) {
    /**
     * Bytes invalid in the charset become replacement characters, never an exception.
     */
    fun deserialize(bytes: ByteArray): String = String(bytes, charset)
}
