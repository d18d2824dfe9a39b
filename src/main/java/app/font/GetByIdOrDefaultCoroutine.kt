package app.font

import app.keyboard.layout.KeyboardScript
import app.keyboard.model.TrueTypeFont
import font.convert.FontMapper
import settings.ui.ManagedSettingProperty

// Falls back to the bundled Roboto Bold font when no font has the given id.
internal suspend fun TrueTypeFontsRepositoryImpl.getByIdOrDefault(id: String): TrueTypeFont = localDbDataSource.findLayout(id)?.let {
    // Only a found entity is mapped; a missing id yields the fixed fallback with LTN script and
    // default settings.
    FontMapper.toFontModel(it)
} ?: TrueTypeFont(
    "Roboto Bold",
    "General",
    "General",
    "Roboto Bold",
    "/android_asset/fonts/roboto_bold.ttf",
    "",
    false,
    ManagedSettingProperty(),
    KeyboardScript.LTN,
)
