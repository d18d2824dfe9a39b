package app.di3

import app.context2.PlaceholderCallback
import app.loader.KeyboardLanguageRepository
import keyboard.language.KeyboardLanguagesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definitions selected by [variant]: 0 is a single, any other value a factory. */
class WalletDefinitions(private val variant: Int) : (Scope, ParametersHolder) -> Any {

    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Any variant other than 0, including negatives, yields PlaceholderCallback; callers cast
        // the result to the registered type.
        return when (variant) {
            0 -> KeyboardLanguagesInteractorImpl(p1.get<KeyboardLanguageRepository>())
            else -> PlaceholderCallback()
        }
    }
}
