/*
 * Holds a section setting entity together with a setting property entity.
 */
package app.settings.model

data class SectionSettingWithSettingEntity(
  val setting: SectionSettingEntity,
  val settingProperty: SettingPropertyEntity,
)
