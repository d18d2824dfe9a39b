package font.mapping

import app.json.JsonUtils
import entity.UnicodeFontEntity
import java.util.UUID
import unicode.model.UnicodeFontJson

/**
 * Turns a font read from raw/unicode_fonts into its row: uid is the numeric id, each letter's list
 * of keys is kept as a JSON list, and a new setting id is made for it.
 */
class FontItemMapper {

    fun toFontItem(font: UnicodeFontJson, layoutGroupName: String): UnicodeFontEntity =
        UnicodeFontEntity(
            id = font.id.toInt(),
            fontName = font.name,
            name = font.name,
            nameUi = font.nameUi,
            type = "letters",
            unlockType = font.unlockType,
            values = font.values.mapValues { (_, keys) -> JsonUtils.toJsonStringList(keys) },
            available = true,
            settingId = UUID.randomUUID().toString(),
            layoutGroup = layoutGroupName,
        )
}
