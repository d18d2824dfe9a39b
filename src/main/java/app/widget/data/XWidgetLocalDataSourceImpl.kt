/*
 * Builds the list of bundled widgets of one type from the assets folder named after that type in
 * lowercase. Each entry listed under that folder needs an info.json and a row in both the filter
 * color and filter style tables that names its path. Entries missing any of these are dropped. The
 * widget order table sets each widget's position, and XPanel widgets also carry the info.json of
 * their small, medium and large subfolders. The result is an ArrayList of XWidgetDataDTO.
 */
package app.widget.data

import android.content.res.AssetManager
import app.locale.ResourceProvider
import app.ui.extensions.listAssets
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.XPanelInfo
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.XWidgetDataDTO
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.XWidgetRootInfo
import kotlinx.serialization.json.Json
import logging.AppLogger
import ui.focus.wrapSyncError
import widget.WidgetType
import java.io.Serializable
import java.nio.charset.Charset

internal class XWidgetLocalDataSourceImpl(
    private val resourceProvider: ResourceProvider,
    private val filterSettingsDataSource: WidgetFilterSettingsDataSource,
    private val json: Json,
) : WidgetLocalDataSource {

    override suspend fun get(type: WidgetType): Serializable {
        // For example, XPanel becomes the folder xpanel, and a widget folder item1 inside it gets
        // the id xpanel/item1.
        val path = type.name.lowercase()
        val assets = resourceProvider.getAssetManager()
        // the first column holds the widget type, the rest is the order of its items
        val order = filterSettingsDataSource.getWidgetOrder().first { it.first().equals(type.name, true) }
            .let { it.subList(1, it.size) }
        // Both tables are read once per call and then searched for each widget below.
        val colors = filterSettingsDataSource.getFilterColors()
        val styles = filterSettingsDataSource.getFilterStyles()

        return assets.listAssets(path).map { item ->
            val rawPath = "$path/$item"
            val infoFile = rawPath.readInfo(assets)

            if (infoFile == null) {
                null
            } else {
                val title = json.decodeFromString<XWidgetRootInfo>(infoFile).name
                // A row matches when any of its columns equals the widget path exactly, and its
                // first column becomes the value. Example: the row [c1, xpanel/item1] gives
                // filterColor c1. Only the first matching row counts.
                val filterColor = colors.firstOrNull { it.contains(rawPath) }?.first() ?: run {
                    AppLogger.warn("[Widgets] cannot find filterColor for $rawPath")
                    return@map null
                }
                val filterStyle = styles.firstOrNull { it.contains(rawPath) }?.first() ?: run {
                    AppLogger.warn("[Widgets] cannot find filterStyle for $rawPath")
                    return@map null
                }

                // XPanel params hold a JSON object with the raw text of the three size info files,
                // and a missing size drops the widget. Other types pass their own info.json text
                // unchanged as params.
                if (type == WidgetType.XPanel) {
                    val small = "$rawPath/${"Small".lowercase()}".readInfo(assets) ?: return@map null
                    val medium = "$rawPath/${"Medium".lowercase()}".readInfo(assets) ?: return@map null
                    val large = "$rawPath/${"Large".lowercase()}".readInfo(assets) ?: return@map null
                    val extraInfo = Json.encodeToString(
                        XPanelInfo(
                            small = small,
                            medium = medium,
                            large = large,
                        )
                    )
                    // order is the item's index in the type's order row after the first column, or
                    // -1 when the item is not listed there.
                    XWidgetDataDTO(
                        id = rawPath,
                        name = title,
                        typeName = type.name,
                        order = order.indexOf(item),
                        widgetFolder = "/android_asset/$rawPath",
                        packVersion = 0,
                        params = extraInfo,
                        filterColor = filterColor,
                        filterStyle = filterStyle,
                    )
                } else {
                    XWidgetDataDTO(
                        id = rawPath,
                        name = title,
                        typeName = type.name,
                        order = order.indexOf(item),
                        widgetFolder = "/android_asset/$rawPath",
                        packVersion = 0,
                        params = infoFile,
                        filterColor = filterColor,
                        filterStyle = filterStyle,
                    )
                }
            }
        }
            .filterNotNull()
            .let(::ArrayList)
    }

    companion object {

        /**
         * Returns null when no stream is obtained for <path>/info.json. Otherwise it reads the
         * file as UTF-8 text and closes the stream afterwards.
         */
        private fun String.readInfo(assets: AssetManager): String? {
            val infoStream = wrapSyncError<java.io.InputStream?>(tag = "cannot open info.json from $this", onError = null) {
                assets.open("$this/info.json")
            }
            return infoStream?.use {
                val buffer = ByteArray(it.available())
                it.read(buffer)
                String(buffer, Charset.forName("UTF-8"))
            }
        }

    }
}
