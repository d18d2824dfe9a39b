/*
 * Turns the A/B test editor target into a flag user property, with APP sent as "0" and IME as "1".
 */
package analytics.interactor

import analytics3.AdLaunchExperiment
import app.ads3.EditorTarget

class SetAbTestInputMethodProperty(private val interactor: AnalyticInteractorImpl) {

    suspend operator fun invoke() {
        val config = interactor.abTestRepository.resolveStatus()
        // The when has no else branch, so a new EditorTarget case stops compilation here until it
        // is mapped.
        val property = when (config) {
            EditorTarget.APP -> "0"
            EditorTarget.IME -> "1"
        }
        interactor.setUserProperty(AdLaunchExperiment(property))
    }
}
