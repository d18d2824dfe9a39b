/*
 * Declares the reads of the widget filter and order tables, each returned as rows of columns.
 */
package app.widget.data

interface WidgetFilterSettingsDataSource {
    suspend fun getFilterStyles(): List<List<String>>
    suspend fun getFilterStyleNames(): ArrayList<String>
    suspend fun getWidgetOrder(): List<List<String>>
    suspend fun getFilterColors(): List<List<String>>
    suspend fun getFilterColorNames(): ArrayList<String>
}
