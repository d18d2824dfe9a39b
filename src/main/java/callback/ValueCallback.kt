package callback

/** Takes a value handed on to it. */
fun interface ValueCallback {
    fun accept(value: Any?)
}
