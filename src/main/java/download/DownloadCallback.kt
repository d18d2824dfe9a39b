package download

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.resume

/**
 * Handles the result of an asynchronous OkHttp call for downloading a file.
 *
 * This class implements the [Callback] interface to receive the outcome of the download
 * request. It is responsible for passing the result (either an [InputStream] for a
 * successful download or an exception on failure) back to a suspended coroutine.
 *
 * @property continuation The [Continuation] of the suspended coroutine that is waiting for
 *                        the download result. The result type is `Result<InputStream>`.
 */
internal class DownloadCallback(
    private val continuation: CancellableContinuation<Result<InputStream>>,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(Result.failure(e))
    }

    /**
     * Only HTTP 200 counts as success, so other 2xx codes such as 204 also become failures.
     */
    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        val code = response.code
        if (body != null && code == 200) {
            // The body stream is handed over open and is closed by whoever reads it.
            continuation.resume(Result.success(body.byteStream()))
        } else {
            response.close()
            // One NullPointerException covers both a missing body and a non-200 code. The message
            // carries the status code to tell them apart.
            val exception = NullPointerException("Response body is null or file not found on server. code=$code")
            continuation.resume(Result.failure(exception))
        }
    }
}
