/*
 * Updates predictive engine state using the manager's current letter-caps eligibility.
 */
package app.keyboard.text

internal class HandleDeleteWordCoroutine(
    private val manager: TextInputManagerImpl,
) {
    suspend fun run() {
        manager.predictiveEngine.updateState(manager.isLetterCapsEligible())
    }
}
