package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSourceImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The galleries' shared premium view model and the purchase state the content screens read. */
val mainScreenModule = module {
    viewModel { MainScreenViewModel2(get(), get(), get()) }
    single<BillingDataSource> { BillingDataSourceImpl(get()) }
}
