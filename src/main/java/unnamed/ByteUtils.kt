package unnamed

/**
 * Text of a response body; null stays null.
 */
object ByteUtils {
    @JvmStatic
    fun asString(bytes: ByteArray?): String? = bytes?.let { String(it, Charsets.UTF_8) }
}
