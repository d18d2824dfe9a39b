/*
 * A storage location made of directory segments plus a file name.
 */
package app.storage.path

interface SegmentedPath {
    val segments: StorageSegments
    val fileName: StorageFileName
}
