package font.convert

import app.fonts.FontEntity
import app.fonts.FontInfo
import app.fonts2.TrueTypeFontContent
import app.keyboard.layout.KeyboardScript
import app.keyboard.model.TrueTypeFont
import java.util.UUID
import keyboard.layout.convert.LayoutMapper
import settings.ui.ManagedSettingProperty

/** Conversions of the TrueType fonts between their asset entry, their ttf_fonts row and the model. */
object FontMapper {

    fun toFontModel(entity: FontEntity): TrueTypeFont = entity.toModel()

    fun toFontEntity(content: TrueTypeFontContent): FontInfo = content.toFontEntity()
}

/** A row for a font bundled in assets, with a new setting id. */
fun TrueTypeFontContent.toFontEntity(): FontInfo =
    FontInfo(
        id = id,
        categoryName = categoryName,
        fileName = fileName,
        filePath = filePath,
        fileUrl = fileUrl,
        premium = premium,
        settingId = UUID.randomUUID().toString(),
        layoutGroup = layoutGroup,
    )

fun TrueTypeFont.toFontInfo(): FontInfo =
    FontInfo(
        id = id,
        categoryName = categoryName,
        fileName = fileName,
        filePath = filePath,
        fileUrl = fileUrl,
        premium = premium,
        settingId = managedSettingProperty.id,
        layoutGroup = layoutGroup.name,
    )

/** The model of a stored font; its category name is the localized one when there is one. */
fun FontEntity.toModel(): TrueTypeFont =
    TrueTypeFont(
        id = info.id,
        categoryName = info.categoryName,
        categoryLocalizedName = localizedName?.value ?: info.categoryName,
        fileName = info.fileName,
        filePath = info.filePath,
        fileUrl = info.fileUrl,
        premium = info.premium,
        managedSettingProperty = setting?.let(LayoutMapper::toEntity) ?: ManagedSettingProperty(id = info.settingId),
        layoutGroup = KeyboardScript.fromRawName(info.layoutGroup),
    )
