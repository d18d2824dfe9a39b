/*
 * Reads a count from the A/B test repository and records it as a decimal string in an experiment
 * user property.
 */
package analytics.interactor

import analytics3.UniversalPropertyExperiment

class SetAbTestCountProperty(private val interactor: AnalyticInteractorImpl) {

    suspend operator fun invoke() {
        val count = interactor.abTestRepository.handleCallback()
        interactor.setUserProperty(UniversalPropertyExperiment("$count"))
    }
}
