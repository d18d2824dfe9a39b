/*
 * Takes one snapshot of the stored fonts and converts each to a TrueTypeFont model.
 */
package app.font

import app.keyboard.model.TrueTypeFont
import font.convert.FontMapper
import kotlinx.coroutines.flow.first

internal suspend fun TrueTypeFontsRepositoryImpl.getFonts(): List<TrueTypeFont> {
    var fonts = localDbDataSource.observeAllLayouts().first()

    // An empty store triggers clearAll and a second read, and an empty list is returned if that
    // read is also empty.
    if (fonts.isEmpty()) {
        clearAll().also {
            fonts = localDbDataSource.observeAllLayouts().first()
        }
    }

    return fonts.map(FontMapper::toFontModel)
}
