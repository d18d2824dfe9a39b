/*
 * Describes one Latin keyboard layout by its id and name, and whether it is enabled.
 */
package app.keyboard.layout

data class KeyboardLatinLayout(
    val id: Int,

    val latinLayoutName: String,

    val isEnabled: Boolean,
) {
    companion object
}
