/*
 * Contract pairing a download URL with its destination segmented path.
 */
package app.storage.path

interface DownloadSource {
    val url: String
    val segmentedPath: SegmentedPath
}
