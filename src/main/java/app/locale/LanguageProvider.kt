/*
 * Declares a single source for the current language code as a String.
 */
package app.locale

interface LanguageProvider {
    fun getLanguageCode(): String
}
