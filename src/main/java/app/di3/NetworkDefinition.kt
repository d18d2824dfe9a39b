/*
 * Koin definition that creates a WordSuggestionManagerImpl from Koin's Android context, which must
 * have been set with androidContext at startup or resolution throws.
 */
package app.di3

import app.suggestion.WordSuggestionManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NetworkDefinition : (Scope, ParametersHolder) -> WordSuggestionManagerImpl {

    override fun invoke(p1: Scope, p2: ParametersHolder): WordSuggestionManagerImpl {
        return WordSuggestionManagerImpl(p1.androidContext())
    }
}
