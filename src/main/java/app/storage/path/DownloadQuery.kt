/*
 * Identifies a download by its URL and its target segmented path. Two queries are equal when both
 * parts match. toString prints the parts in a fixed nested form.
 */
package app.storage.path

class DownloadQuery(
    override val segmentedPath: SegmentedPath,
    override val url: String
) : DownloadSource {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadQuery) return false
        if (url != other.url) return false
        if (segmentedPath != other.segmentedPath) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes as url times 31 plus path, so queries that are equal under equals
        // also share a hash in sets and maps.
        return url.hashCode() * 31 + segmentedPath.hashCode()
    }

    override fun toString(): String {
        return "DownloadQuery(DownloadUrl(value=$url), segmentedPath=StorageSegmentedPath(segments=" +
            "${segmentedPath.segments}, fileName=${segmentedPath.fileName}))"
    }
}
