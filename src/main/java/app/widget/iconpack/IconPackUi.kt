/*
 * Icon pack list item with a title, a preview and an optional preview colour, grouped under
 * categoryId.
 */
package app.widget.iconpack

data class IconPackUi(
    val id: String,
    override val categoryId: String,
    val title: String,
    val preview: String,
    val previewColor: String?,
    val isSkeleton: Boolean,
) : IconPackItem {
    internal companion object
}
