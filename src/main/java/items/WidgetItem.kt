package items

/**
 * A widget row of the widgets tab, under the header of its category.
 */
data class WidgetItem(
    val position: Int,
    val id: String,
    override val categoryId: String,
    val title: String,
    val preview: String,
) : CategoryLabel
