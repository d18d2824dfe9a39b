/*
 * Contract for any source of a single String, returned by getText.
 */
package app.text3

interface TextProvider {
    fun getText(): String
}
