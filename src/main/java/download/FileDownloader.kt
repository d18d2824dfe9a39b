package download

import app.storage.path.DownloadSource
import java.io.InputStream

/**
 * Downloads files and returns a stream to them.
 */
interface FileDownloader {
    /**
     * Failures come back inside the Result instead of being thrown. The caller owns the returned
     * stream and must close it.
     */
    suspend fun fileDownload(source: DownloadSource): Result<InputStream>
}
