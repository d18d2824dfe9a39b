package entity

import app.settings.model.SettingPropertyEntity

/** A unicode font with the setting row that its `setting_id` points at. */
data class FontMetadataEntity(
    val unicodeFont: UnicodeFontEntity,
    val settingProperty: SettingPropertyEntity,
)
