/*
 * Serves quotes from the appwidgetQuotes string array resource, returned as a list view over the
 * loaded array.
 */
package app.config

import android.content.Context
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class ResourceQuoteSource(private val context: Context) : QuoteSource {
    override fun getQuotes(): List<String> {
        val quotesArray = context.resources.getStringArray(R.array.appwidgetQuotes)
        return quotesArray.asList()
    }
}
