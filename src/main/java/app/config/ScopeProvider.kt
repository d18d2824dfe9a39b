/*
 * Builds three coroutine scopes, each from a provider context plus its own SupervisorJob, so a
 * failing child does not cancel its siblings; getConfig hands out only the getThemeRepository one.
 */
package app.config

import app.locale.ConfigHolder
import app.locale.ModuleProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class ScopeProvider(dispatcherProvider: ModuleProvider) :
    ConfigHolder {

    private val scope = CoroutineScope(dispatcherProvider.getLocaleSource() + SupervisorJob())
    private val scope2 = CoroutineScope(dispatcherProvider.getThemeRepository() + SupervisorJob())
    private val scope3 = CoroutineScope(dispatcherProvider.getTemplateSource() + SupervisorJob())
    override fun getConfig(): CoroutineScope {
        return scope2
    }
}
