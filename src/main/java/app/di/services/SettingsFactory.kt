package app.di.services

import app.cms5.RemoteMetaSource
import app.net.CmsMetaConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * prefs comes from the caller rather than Koin; each call builds a new module.
 */
internal fun settingsBeans(prefs: CmsMetaConfig): Module = module {
    single {
        RemoteMetaSource(prefs, get(), get(), get(), androidContext())
    }
}
