/*
 * Registers with Koin the shared premium view model and two singletons. Each get() is resolved
 * from the container by the parameter's type, so those types must be registered in some loaded
 * module.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSourceImpl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.service.MediaClientService
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.service.MediaClientServiceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The galleries' shared premium view model, the purchase state the content screens read and their
 * content client.
 */
val mainScreenModule = module {
    // The three get() calls fill the application, analytics manager and session manager. The event
    // channel keeps its default, so each view model instance owns its own channel.
    viewModel { MainScreenViewModel2(get(), get(), get()) }
    single<BillingDataSource> { BillingDataSourceImpl(get()) }
    single<MediaClientService> { MediaClientServiceImpl(androidContext(), get()) }
}
