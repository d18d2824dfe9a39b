package app.callback

/** Told once how a piece of work ended: completed, or failed with an error. */
interface CompletionObserver {
    fun onError(error: Throwable)

    fun onComplete()
}
