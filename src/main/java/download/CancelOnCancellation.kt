/*
 * Cancels the given OkHttp call when invoked, ignoring the cause it receives.
 */
package download

import okhttp3.Call

internal class CancelOnCancellation(val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
