/*
 * A suspending action with no arguments, called as handler() from a coroutine.
 */
package callback

interface ActivityHandler {
    suspend operator fun invoke()
}
