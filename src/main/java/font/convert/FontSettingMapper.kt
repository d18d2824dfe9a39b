package font.convert

import app.json.JsonUtils
import app.keyboard.layout.KeyboardScript
import app.keyboard.model.KeyboardLayout
import app.keyboard.model.UnicodeFont
import app.keyboard.model.UnlockType
import app.settings.model.SettingPropertyEntity
import entity.UnicodeFontEntity
import keyboard.layout.convert.LayoutMapper

/**
 * Builds the unicode font model from its stored row and setting. Each stored value is the JSON
 * list read from raw/unicode_fonts: key, shift key, primary key, symbols key, then the secondary
 * keys (missing ones fall back to the key).
 */
object FontSettingMapper {

    fun toFontSettingModel(font: UnicodeFontEntity, setting: SettingPropertyEntity): UnicodeFont =
        UnicodeFont(
            id = font.id,
            fontName = font.fontName,
            name = font.name,
            nameUi = font.nameUi,
            type = KeyboardLayout.entries.firstOrNull { it.key == font.type } ?: KeyboardLayout.LETTERS,
            unlockType = UnlockType.entries.firstOrNull { it.key == font.unlockType } ?: UnlockType.FREE,
            values = font.values.mapValuesTo(LinkedHashMap()) { (_, value) -> toKey(JsonUtils.parseStringList(value)) },
            available = font.available,
            managedSettingProperty = LayoutMapper.toEntity(setting),
            layoutGroup = KeyboardScript.fromRawName(font.layoutGroup),
        )

    private fun toKey(list: List<String>): UnicodeFont.Key {
        val key = list.firstOrNull().orEmpty()
        return UnicodeFont.Key(
            key = key,
            shiftKey = list.getOrNull(1) ?: key,
            primaryKey = list.getOrNull(2) ?: key,
            symbolsKey = list.getOrNull(3) ?: key,
            secondaryList = list.drop(4),
        )
    }
}
