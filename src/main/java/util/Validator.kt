package util

/** Decides whether a value is accepted. */
fun interface Validator {
    fun validate(value: Any?): Boolean
}
