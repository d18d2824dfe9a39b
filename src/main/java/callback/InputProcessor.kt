/*
 * A suspending operation with no arguments, invoked directly as processor().
 */
package callback

interface InputProcessor {
    suspend operator fun invoke()
}
