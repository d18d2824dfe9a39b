/*
 * Sealed list-item type; each item reports the category it belongs to.
 */
package app.widget.iconpack

sealed interface IconPackItem {
    val categoryId: String
}
