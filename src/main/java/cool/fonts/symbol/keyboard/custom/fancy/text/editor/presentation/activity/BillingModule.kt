package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.SingleEventChannel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The purchase flow's view model (the banners share it with their activity: sharedViewModel). */
val billingViewModelModule = module {
    viewModel { BillingViewModel(get(), get(), get(), get(), SingleEventChannel()) }
}
