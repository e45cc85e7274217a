/*
 * Decodes each remote-config entry's compression code; an unknown code gives null, which the
 * decode tests expect to be rejected.
 */
package pellevan.saykit.core

/** How one entry of the remote config stream is compressed. */
enum class CompressionType {
    GZIP,
    Brotli;

    companion object {
        /** Maps the header code: 1 is GZIP, 2 is Brotli, and any other code is unknown (null). */
        fun create(code: Int): CompressionType? = when (code) {
            1 -> GZIP
            2 -> Brotli
            else -> null
        }
    }
}
