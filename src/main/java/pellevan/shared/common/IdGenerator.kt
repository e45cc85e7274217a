/*
 * Each character is drawn uniformly from 62; a length of zero or below gives an empty string.
 */
package pellevan.shared.common

/** Makes random ids of letters and digits. */
class IdGenerator {
    private val characters = ('a'..'z') + ('A'..'Z') + ('0'..'9')

    fun generate(length: Int): String = (1..length).map { characters.random() }.joinToString("")
}
