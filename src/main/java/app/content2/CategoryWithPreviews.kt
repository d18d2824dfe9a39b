/*
 * Flattens a category's position, id and name together with its previews.
 */
package app.content2

data class CategoryWithPreviews(
    val position: Int,
    val id: String,
    val name: String,
    val previews: ArrayList<Preview>
) {
    /**
     * Mixes id, name, position and previews with factor 31; every field the generated equals
     * compares is used, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + position.hashCode()
        result = result * 31 + previews.hashCode()
        return result
    }

    override fun toString(): String =
        "CategoryWithPreviews(id=${CategoryId(id)}, name=$name, position=$position, previews=$previews)"
}
