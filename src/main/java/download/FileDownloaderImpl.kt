package download

import app.storage.path.DownloadSource
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A [FileDownloader] implementation that uses OkHttp to download files asynchronously.
 *
 * This class requires an [OkHttpClient] to be provided for making network requests.
 */
internal class FileDownloaderImpl(private val client: OkHttpClient) : FileDownloader {

    /**
     * Downloads a file from a given URL.
     *
     * The download is performed asynchronously using [suspendCancellableCoroutine] to provide
     * a coroutine-friendly API. It also handles cancellation by properly cancelling the
     * underlying OkHttp call when the coroutine is cancelled.
     *
     * @param source The [DownloadSource] object containing the URL of the file to download.
     * @return The [InputStream] of the downloaded file upon success, or the [Exception] that
     * occurred on failure, both wrapped in a [Result].
     */
    override suspend fun fileDownload(source: DownloadSource): Result<InputStream> {
        // Blank URLs are rejected up front as a failed Result. A malformed but non-blank URL still
        // throws from Request.Builder.url.
        if (source.url.isBlank()) {
            return Result.failure(IllegalArgumentException("The url in the download request cannot be empty"))
        }
        val request = Request.Builder().url(source.url).build()
        val call = client.newCall(request)

        return suspendCancellableCoroutine<Result<InputStream>> { continuation ->
            call.enqueue(DownloadCallback(continuation))
            // If the coroutine is cancelled, the call is cancelled, and a later resume from the
            // callback is ignored.
            continuation.invokeOnCancellation(CancelOnCancellation(call))
        }
    }
}
