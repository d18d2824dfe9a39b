/*
 * A titled, ordered animation template with its preview path and items.
 */
package app.keyboard.template

data class KeyboardTemplateAnimation(
    val title: String,
    val order: Int,
    val previewPath: String,
    val items: ArrayList<KeyboardTemplateItem>
)
