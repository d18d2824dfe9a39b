/*
 * A suspending action with no arguments, invoked as action() inside a coroutine.
 */
package callback

interface SuspendAction {
    suspend operator fun invoke()
}
