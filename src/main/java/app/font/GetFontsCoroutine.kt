package app.font

import app.keyboard.model.TrueTypeFont
import font.convert.FontMapper

internal suspend fun TrueTypeFontsRepositoryImpl.getFonts(): List<TrueTypeFont> {
    var fonts = localDbDataSource.fetchAllLayouts()

    // An empty table triggers clearAll and a single re-read, which may still return empty.
    if (fonts.isEmpty()) {
        clearAll().also {
            fonts = localDbDataSource.fetchAllLayouts()
        }
    }

    return fonts.map(FontMapper::toFontModel)
}
