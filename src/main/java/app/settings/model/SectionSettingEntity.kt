/*
 * Pairs an id with a setting id; the companion allows companion extensions.
 */
package app.settings.model

data class SectionSettingEntity(
    val id: String,
    val settingId: String,
) {
  companion object
}
