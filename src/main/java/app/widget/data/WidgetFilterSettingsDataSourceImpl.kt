/*
 * Loads the widget filter style, filter color and widget order tables from raw resources and
 * splits each line into its semicolon-separated columns. Each getter reads the resource again on
 * every call. The full-table getters log how long the read took, and the name getters keep only
 * the first column of each row.
 */
package app.widget.data

import app.locale.ResourceProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlin.collections.emptyList
import logging.AppLogger
import ui.focus.wrapSyncError

internal class WidgetFilterSettingsDataSourceImpl(
    private val resourceProvider: ResourceProvider,
) : WidgetFilterSettingsDataSource {

    override suspend fun getFilterStyles(): List<List<String>> {
        val currentTimeMillis = System.currentTimeMillis()
        val list = readCsv(R.raw.filter_style)
        AppLogger.log("[Widgets] get filter style settings in ${System.currentTimeMillis() - currentTimeMillis}ms")
        return list
    }

    /**
     * Example: rows [s1, a, b] and [s2, c] give [s1, s2]. An empty line still yields one empty
     * name, because splitting "" gives one empty column.
     */
    override suspend fun getFilterStyleNames(): ArrayList<String> {
        return readCsv(R.raw.filter_style).map { line -> line.first() }.let(::ArrayList)
    }

    override suspend fun getWidgetOrder(): List<List<String>> {
        val currentTimeMillis = System.currentTimeMillis()
        val list = readCsv(R.raw.widget_order)
        AppLogger.log("[Widgets] get order settings in ${System.currentTimeMillis() - currentTimeMillis}ms")
        return list
    }

    override suspend fun getFilterColors(): List<List<String>> {
        val currentTimeMillis = System.currentTimeMillis()
        val list = readCsv(R.raw.filter_color)
        AppLogger.log("[Widgets] get filter color settings in ${System.currentTimeMillis() - currentTimeMillis}ms")
        return list
    }

    override suspend fun getFilterColorNames(): ArrayList<String> {
        return readCsv(R.raw.filter_color).map { line -> line.first() }.let(::ArrayList)
    }

    /**
     * Opening and reading run inside wrapSyncError with an empty list passed as its onError value.
     * Example: the line "a;b;c" becomes the row [a, b, c].
     */
    private fun readCsv(resource: Int): List<List<String>> = wrapSyncError(tag = "cannot read csv file $resource", onError = emptyList()) {
        resourceProvider.openRawResource(resource).bufferedReader().readLines().map { line ->
            line.split(";")
        }
    }
}
