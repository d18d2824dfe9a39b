package app.di.services

import app.network2.OpenAiService
import app.theme.export.ThemeJsonWriter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

internal val coreServiceBeans: Module = module {
    single { OpenAiService() }
    // The second argument is resolved from the graph, so its type must be registered.
    single { ThemeJsonWriter(androidContext(), get()) }
}
