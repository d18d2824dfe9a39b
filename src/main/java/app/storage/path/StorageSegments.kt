/*
 * Joins the segments with "/", so ("fonts", "v1") gives "fonts/v1" and no segments gives an empty
 * path.
 */
package app.storage.path

class StorageSegments(vararg segments: String) {
    val path = segments.joinToString("/")

    override fun toString(): String {
        return "Segments($path)"
    }

    companion object
}
