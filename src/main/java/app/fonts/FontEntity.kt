package app.fonts

import app.localization2.LocalizedNameEntity
import app.settings.model.SettingPropertyEntity

/**
 * A TrueType font row with its setting property and the localized name of its category.
 */
data class FontEntity(
    val info: FontInfo,
    val setting: SettingPropertyEntity?,
    val localizedName: LocalizedNameEntity?,
)
