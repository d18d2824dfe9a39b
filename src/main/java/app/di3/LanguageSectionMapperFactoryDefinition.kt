/*
 * Creates a LanguageSectionMapper around the resource provider resolved from the Koin scope and
 * ignores the supplied parameters entirely.
 */
package app.di3

import app.settings.language.LanguageSectionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LanguageSectionMapperFactoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        LanguageSectionMapper(
            resourceProvider = scope.get()
        )
}
