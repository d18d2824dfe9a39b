/*
 * Declares one loader that returns an insertion-ordered map of string keys to string lists.
 */
package app.config

interface AppMapSource {

    fun loadAppMap(): LinkedHashMap<String, List<String>>

}
