package callback

/** Receives the result of a request, such as a permission request's answer. */
fun interface ResultCallback<T> {
    fun onResult(result: T)
}
