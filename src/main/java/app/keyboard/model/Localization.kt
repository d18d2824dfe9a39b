/*
 * Pairs a language string with a name to show for it.
 */
package app.keyboard.model

data class Localization(val language: String, val name: String)
