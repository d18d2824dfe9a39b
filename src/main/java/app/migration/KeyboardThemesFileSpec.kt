/*
 * A stateless singleton storage path made of one fixed segment, with StorageFileNameEmpty as its
 * file name.
 */
package app.migration

import app.storage.path.SegmentedPath
import app.storage.path.StorageFileName
import app.storage.path.StorageFileNameEmpty
import app.storage.path.StorageSegments

object KeyboardThemesFileSpec : SegmentedPath {
    override val fileName: StorageFileName = StorageFileNameEmpty
    override val segments: StorageSegments = StorageSegments("fonts-keyboardthemes-android-2")
}
