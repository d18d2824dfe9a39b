/*
 * Defines a single lookup from a word to an optional string result.
 */
package app.dictionary2

interface WordLookup {
    fun lookup(word: String): String?
}
