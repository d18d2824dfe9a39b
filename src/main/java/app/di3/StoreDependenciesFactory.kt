/*
 * Builds ThrottlingTimeAdsUseCase, imported as KeywordsRepository, from a KeywordsService and
 * LastShownTime, imported as KeywordsLocalSource, both looked up in the scope by type.
 */
package app.di3

import app.keywords.api.KeywordsService
import app.ads.interstitial.LastShownTime as KeywordsLocalSource
import app.ads.interstitial.ThrottlingTimeAdsUseCase as KeywordsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope

class StoreDependenciesFactory : Function2<FactoryScope, ParametersHolder, KeywordsRepository> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): KeywordsRepository {
        return KeywordsRepository(factory.get(KeywordsService::class, null, null), factory.get<KeywordsLocalSource>(KeywordsLocalSource::class, null, null))
    }
}
