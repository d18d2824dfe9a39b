/*
 * Three theme JSON locations, each prefixed with its storage scheme, assets or internal.
 */
package app.keyboard.compose

enum class ThemeSource(val value: String) {
    DEFAULT("assets:ime/theme/floris_day.json"), DEFAULT_NIGHT("assets:ime/theme/floris_night.json"), INTERNAL(
        "internal:ime/theme/theme.json"
    )
}
