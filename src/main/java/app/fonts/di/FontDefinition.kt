package app.fonts.di

import app.fonts.FontRepository
import app.fonts.FontRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the font repository on the app's components.
 */
class FontDefinition(val kind: Int) : (Scope, ParametersHolder) -> FontRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): FontRepository =
        FontRepositoryImpl(scope.get())
}
