/*
 * Converts fixed English symbol-category keys into localized titles by reading string resources
 * through the given Context. The lookup lives in the companion object and takes its own Context,
 * so the constructor's context is not used by it.
 */
package app.symbols

import android.content.Context
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class SymbolsTitleConverter(val context: Context) {
    companion object {
        /**
         * Matching is exact and case-sensitive, so "arrow" or an unknown key such as "Symbols"
         * returns an empty string. Note that the key "Arrow" maps to the plural arrows resource.
         */
        fun getCategoryTitle(context: Context, source: String): String {
            return when (source) {
                "Popular" -> context.getString(R.string.category_symbols_popular)
                "Arrow" -> context.getString(R.string.category_symbols_arrows)
                "Africa" -> context.getString(R.string.category_symbols_african)
                "Egypt" -> context.getString(R.string.category_symbols_egyptian)
                "Ethnic" -> context.getString(R.string.category_symbols_ethnic)
                "Mood" -> context.getString(R.string.category_symbols_mood)
                "Star" -> context.getString(R.string.category_symbols_stars)
                "Geometric" -> context.getString(R.string.category_symbols_geometric)
                "Recent" -> context.getString(R.string.category_symbols_recent)
                "India" -> context.getString(R.string.category_symbols_indian)
                "Weather" -> context.getString(R.string.category_symbols_weather)
                "Animals" -> context.getString(R.string.category_symbols_animals)
                else -> ""
            }
        }
    }
}
