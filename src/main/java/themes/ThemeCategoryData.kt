/*
 * Holds a theme category's id, name key, and integer order value.
 */
package themes

data class ThemeCategoryData(
    val id: String,
    val nameKey: String,
    val order: Int
)
