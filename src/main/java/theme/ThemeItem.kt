/*
 * The common type for theme list entries, each naming its category. Being sealed, its
 * implementations must share this package and module.
 */
package theme

sealed interface ThemeItem {
    val categoryId: String
}
