package app.locale

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Every getter returns a CoroutineDispatcher, so implementations can substitute their own
 * dispatchers.
 */
interface ModuleProvider {
    fun getThemeRepository(): CoroutineDispatcher
    fun getTemplateSource(): CoroutineDispatcher
    fun getLocaleSource(): CoroutineDispatcher
}
