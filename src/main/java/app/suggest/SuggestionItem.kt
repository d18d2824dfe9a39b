/*
 * Defines three kinds of suggestion entry, holding a Drawable icon, a tld string or a label
 * string, each with its own index.
 */
package app.suggest

import android.graphics.drawable.Drawable

interface SuggestionItem {
    val index: Int

    data class Icon(val icon: Drawable, override val index: Int) : SuggestionItem

    data class Tld(val tld: String, override val index: Int) : SuggestionItem

    data class Label(val label: String, override val index: Int) : SuggestionItem
}
