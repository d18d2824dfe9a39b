package app.templates

import app.keyboard.template.KeyboardTemplateCatalog
import app.keyboard.template2.KeyboardTemplateRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the keyboard template catalog, read from the app's assets with the graph's Gson.
 */
class TemplateDefinition(val kind: Int) : (Scope, ParametersHolder) -> KeyboardTemplateCatalog {
    override fun invoke(scope: Scope, params: ParametersHolder): KeyboardTemplateCatalog =
        KeyboardTemplateRepository(scope.androidContext(), scope.get())
}
