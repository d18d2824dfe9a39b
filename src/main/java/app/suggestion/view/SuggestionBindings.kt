package app.suggestion.view

import app.theme.repository3.ThemesRepositoryImpl
import keyword.Keyword
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared function object. Kind 0 is a no-op suggestion listener; any other kind
 * is a Koin definition that builds the themes repository from the scope.
 */
class SuggestionBindings(private val kind: Int) : (Any?, Any?) -> Any {

    override fun invoke(first: Any?, second: Any?): Any {
        return when (kind) {
            0 -> {
                // These casts only check argument types; a wrong type throws ClassCastException.
                first as SuggestionWordWrapper
                second as Keyword
                Unit
            }
            else -> {
                val scope = first as Scope
                second as ParametersHolder
                // Each scope.get() resolves one constructor argument by its type from the Koin
                // scope.
                ThemesRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get())
            }
        }
    }
}
