/*
 * Holds one catalog category for display, with data-class equality over id, name and selection.
 */
package app.catalog.ui

data class CatalogCategoryItemUi(
    val id: String,
    val name: String,
    val isSelected: Boolean,
)
