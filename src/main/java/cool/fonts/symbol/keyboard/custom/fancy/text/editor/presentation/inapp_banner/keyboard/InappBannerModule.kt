package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.inapp_banner.keyboard

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The purchase banner's view model (KeyboardInappBannerFragment passes itemId and inappType). */
val inappBannerModule = module {
    viewModel { (itemId: String, inappType: String) ->
        InappBannerViewModel(itemId, inappType, get(), get(), get(), get())
    }
}
