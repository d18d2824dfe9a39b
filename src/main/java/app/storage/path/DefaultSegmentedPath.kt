/*
 * Fallback location with no path segments and the empty file name.
 */
package app.storage.path

object DefaultSegmentedPath : SegmentedPath {
    override val segments: StorageSegments = StorageSegments()

    override val fileName: StorageFileName = StorageFileNameEmpty
}
