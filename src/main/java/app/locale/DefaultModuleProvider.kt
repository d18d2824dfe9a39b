/*
 * Supplies the IO, Main and Default coroutine dispatchers to the three ModuleProvider getters, in
 * that order.
 */
package app.locale

import kotlinx.coroutines.Dispatchers

class DefaultModuleProvider : ModuleProvider {
    override fun getThemeRepository() = Dispatchers.IO
    override fun getTemplateSource() = Dispatchers.Main
    override fun getLocaleSource() = Dispatchers.Default
}
