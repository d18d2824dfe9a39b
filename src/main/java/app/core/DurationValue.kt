/*
 * Splits a Long into its quotient and remainder by ten, for example 1234 gives 123 and 4, while
 * -17 gives -1 and -7.
 */
package app.core

class DurationValue(val duration: Long, val flag: Boolean) {
    val quotient: Long = duration / 10

    val remainder: Long = duration % 10


    companion object {

        @JvmField
        val DEFAULT = DurationValue(4611686018427387903L, true)

        init {
            // Built and discarded.
            DurationValue(Long.MAX_VALUE, false)
        }
    }
}
