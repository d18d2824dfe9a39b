/*
 * Binds a RemoteMetaSource for a given CmsMetaConfig, either as a Koin module or through a factory
 * function that returns it as a CMSRemoteContentManager.
 */
package app.di.services

import app.cms5.RemoteMetaSource
import app.net.CmsMetaConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import app.cms5.CMSRemoteContentManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call makes a fresh module that captures prefs. The three middle dependencies are resolved
 * by type.
 */
internal fun settingsBeans(prefs: CmsMetaConfig): Module = module {
    single {
        RemoteMetaSource(prefs, get(), get(), get(), androidContext())
    }
}

/**
 * Builds the CMS remote content manager for the given meta config.
 */
class SettingsFactory(val config: CmsMetaConfig) : (Scope, ParametersHolder) -> CMSRemoteContentManager {
    /**
     * Builds a new source on every call, apart from any singleton held by the module.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CMSRemoteContentManager =
        RemoteMetaSource(config, scope.get(), scope.get(), scope.get(), scope.androidContext())
}
