/*
 * Groups font ids under a category id and name, with a list of per-language names.
 */
package app.keyboard.model

data class UnicodeFontCategory(val id: String, val name: String, val fonts: List<String>, val localizations: ArrayList<Localization>)
