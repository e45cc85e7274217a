/*
 * use closes the buffered source, and with it the source, even if reading throws.
 */
package pellevan.saykit.core

import okio.Source
import okio.buffer

object SourceReader {
    /** Reads all of [source] as UTF-8 text and closes it. */
    @JvmStatic
    fun read(source: Source): String = source.buffer().use { it.readUtf8() }
}
