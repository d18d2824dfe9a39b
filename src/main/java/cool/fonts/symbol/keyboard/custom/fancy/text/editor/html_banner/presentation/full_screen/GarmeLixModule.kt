package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The html banner screen's view model (GarmeLixFragment's `by viewModel()`). */
val garmeLixModule = module {
    viewModel {
        GarmeLixViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
}
