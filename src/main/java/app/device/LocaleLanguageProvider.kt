/*
 * Contract for listing the user's locale languages.
 */
package app.device

interface LocaleLanguageProvider {
    fun getLanguages(): List<String>
}
