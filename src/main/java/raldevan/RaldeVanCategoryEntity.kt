/*
 * Holds a category's name and position, compared by value.
 */
package raldevan

data class RaldeVanCategoryEntity(
    val name: String,
    val position: Int,
) {
    companion object
}
