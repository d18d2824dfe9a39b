/*
 * Switches the predictive engine's active state to match the manager's letter-caps eligibility.
 */
package app.keyboard.text

internal class DeleteFollowUpCoroutine(
    private val manager: TextInputManagerImpl,
) {
    suspend fun run() {
        manager.predictiveEngine.setActive(manager.isLetterCapsEligible())
    }
}
