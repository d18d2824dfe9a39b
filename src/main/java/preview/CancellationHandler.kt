/*
 * Cancels the wrapped OkHttp call on every invocation and ignores the cause.
 */
package preview

/**
 * Cancels [continuation] when invoked.
 */
internal class CancellationHandler(
	private val continuation: okhttp3.Call,
) : (Throwable?) -> Unit {
	
	override fun invoke(cause: Throwable?) {
		continuation.cancel()
	}
}
