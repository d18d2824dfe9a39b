/*
 * Tracks scope qualifiers and scopes by id in concurrent collections. At construction it seeds
 * both with a single root scope, so the root is available before any other scope is added.
 */
package app.koin.registry

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.Koin as KoinApplicationHolder
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(val koin: KoinApplicationHolder) {

    companion object {
        val ROOT_SCOPE_QUALIFIER = StringQualifier("_root_")
    }

    val scopeIds = Collections.newSetFromMap<Qualifier>(ConcurrentHashMap())
    val scopesById = ConcurrentHashMap<String, FactoryScope>()
    /**
     * The root scope uses the shared root qualifier and the id "_root_", which matches the key
     * that init stores it under.
     */
    val rootScope: FactoryScope = FactoryScope(ROOT_SCOPE_QUALIFIER, "_root_", true, koin)

    init {
        scopeIds.add(ROOT_SCOPE_QUALIFIER)
        scopesById["_root_"] = rootScope
    }
}
