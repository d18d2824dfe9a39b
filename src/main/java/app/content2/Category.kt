/*
 * Names a category with its id and position; toString wraps the id.
 */
package app.content2

data class Category(
    val id: String,
    val name: String,
    val position: Int
) {
    override fun toString(): String = "Category(id=${CategoryId(id)}, name=$name, position=$position)"
}
