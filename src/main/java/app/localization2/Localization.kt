/*
 * Holds a name together with the language it belongs to.
 */
package app.localization2

data class Localization(val language:String, val name: String)
