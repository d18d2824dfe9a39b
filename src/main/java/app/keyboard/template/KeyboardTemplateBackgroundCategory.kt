/*
 * A titled, ordered background category holding its template items.
 */
package app.keyboard.template

data class KeyboardTemplateBackgroundCategory(
    val title: String,
    val order: Int,
    val items: ArrayList<KeyboardTemplateItem>,
)
