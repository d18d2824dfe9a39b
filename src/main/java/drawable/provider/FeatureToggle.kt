/*
 * Lists feature switches, each with an enabled flag fixed at declaration.
 */
package drawable.provider

enum class FeatureToggle(
  val isEnable: Boolean,
) {
  KEYBOARD_SETTING(true),
}
