package app.settings.model

/**
 * @property id String
 * @property isManaged Boolean
 * @property isMandatory Boolean
 * @property isEnabled Boolean whether or not the setting is enabled
 * @property position Int
 */
data class SettingPropertyEntity(
  val id: String,
  val isManaged: Boolean,
  val isMandatory: Boolean,
  val isEnabled: Boolean,
  val position: Int,
) {
  /**
   * This empty companion lets extension functions be called on the type name itself.
   */
  companion object
}
