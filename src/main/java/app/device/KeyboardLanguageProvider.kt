/*
 * Contract for listing the languages of the enabled keyboards.
 */
package app.device

interface KeyboardLanguageProvider {
    fun getLanguages(): List<String>
}
