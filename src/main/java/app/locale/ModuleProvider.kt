/*
 * Declares three dispatcher getters, and the io, main and default methods delegate to them, so
 * implementers override only the getters and the aliases follow.
 */
package app.locale

import kotlinx.coroutines.CoroutineDispatcher

interface ModuleProvider {
    fun getThemeRepository(): CoroutineDispatcher
    fun getTemplateSource(): CoroutineDispatcher
    fun getLocaleSource(): CoroutineDispatcher

    /** The same dispatchers under the names of core.sdk.provider.DispatcherProvider. */
    fun io(): CoroutineDispatcher = getThemeRepository()
    fun main(): CoroutineDispatcher = getTemplateSource()
    fun default(): CoroutineDispatcher = getLocaleSource()
}
