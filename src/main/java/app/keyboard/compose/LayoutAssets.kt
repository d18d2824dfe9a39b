package app.keyboard.compose

import app.util2.AssetLoader
import app.util2.AppModulesFunction
import app.util2.FileSource
import app.util2.SourcedPath
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.popup.PopupExtension
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.layout.Layout
import kotlinx.serialization.json.Json

/** The layout files' format: key types named by "$", as AppModulesFunction(0) sets it up. */
private val layoutJson = Json { AppModulesFunction(0).invoke(this) }

/** Reads the layout file assets ime/text/<type>/<name>.json. */
fun AssetLoader.loadLayout(ref: LayoutTypeWrapper): Layout {
    val text = read(SourcedPath(FileSource.Assets, "ime/text/${ref.type.id}/${ref.name}.json")).getOrThrow()
    return layoutJson.decodeFromString(Layout.serializer(), text)
}

/**
 * Reads the popup keys (accents and the like) of a subtype's language, assets
 * ime/popup/<language>.json, or with no subtype the ones every language has, ime/popup/default.json.
 */
fun AssetLoader.loadPopupExtension(subtype: Subtype?): PopupExtension {
    val name = subtype?.locale?.language ?: "default"
    val text = read(SourcedPath(FileSource.Assets, "ime/popup/$name.json")).getOrThrow()
    return layoutJson.decodeFromString(PopupExtension.serializer(), text)
}
