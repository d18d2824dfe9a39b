package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.HighlightSelectorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The highlight selector's view model, on the category and highlight of its arguments. */
val highlightsModule = module {
    viewModel { (categoryId: String, highlightId: String?) ->
        HighlightSelectorViewModel(categoryId, highlightId, get(), get(), get(), get(), get())
    }
}
