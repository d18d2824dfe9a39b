/*
 * Reads the A/B test config and records its configId as an experiment user property through the
 * shared interactor.
 */
package analytics.interactor

import analytics3.RewardedVideoParamExperiment

class SetAbTestFlagProperty(private val interactor: AnalyticInteractorImpl) {

    suspend operator fun invoke() {
        val config = interactor.abTestRepository.handleRequest()
        interactor.setUserProperty(RewardedVideoParamExperiment(config.configId))
    }
}
