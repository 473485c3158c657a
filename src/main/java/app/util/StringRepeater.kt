package app.util

/**
 * Repeats a string: repeat(3, "*") gives "***".
 */
object StringRepeater {

    /**
     * A count of 0 gives an empty string; a negative count throws IllegalArgumentException.
     */
    @JvmStatic
    fun repeat(count: Int, s: String): String = s.repeat(count)
}
