/*
 * Row model for one filter entry; the diff callback matches rows by name.
 */
package app.clicks

data class WidgetFilterItemUi(
    val name: String,
    val title: String,
    val isSelected: Boolean,
    val isEnabled: Boolean
)
