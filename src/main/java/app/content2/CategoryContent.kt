/*
 * Pairs one category with its list of previews.
 */
package app.content2

data class CategoryContent(
    val category: Category,
    val previews: ArrayList<Preview>
) {
    override fun toString(): String = "Content(category=$category, previews=$previews)"
}
