package app.tutorial.bindings

import app.data2.IconsDbDataSource
import app.data2.IconsDbDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the icon packs' database source on the app's components.
 */
class TutorialScreenLambda(val kind: Int) : (Scope, ParametersHolder) -> IconsDbDataSource {
    override fun invoke(scope: Scope, params: ParametersHolder): IconsDbDataSource =
        IconsDbDataSourceImpl(scope.get())
}
