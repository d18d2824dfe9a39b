/*
 * Koin definition that builds a FilterAppListLoader from the Context and Gson resolved in the
 * given scope. Injection parameters are unused.
 */
package app.di3

import android.content.Context
import app.config.FilterAppListLoader
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StorageDefinition : (Scope, ParametersHolder) -> FilterAppListLoader {

    override fun invoke(p1: Scope, p2: ParametersHolder): FilterAppListLoader {
        val component = p1.get<Context>()
        val repository = p1.get<Gson>()
        return FilterAppListLoader(component, repository)
    }
}
