/*
 * Reads the current A/B test mode and records its value, converted to a string, as an experiment
 * user property.
 */
package analytics.interactor

import analytics3.AppRevampExperiment

class SetAbTestValueProperty(private val interactor: AnalyticInteractorImpl) {

    suspend operator fun invoke() {
        val abTestValue = interactor.abTestRepository.resolveMode().value
        interactor.setUserProperty(AppRevampExperiment("$abTestValue"))
    }
}
