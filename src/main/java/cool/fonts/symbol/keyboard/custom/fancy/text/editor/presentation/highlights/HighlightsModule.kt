package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.HighlightGalleryViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.HighlightSelectorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The highlights gallery's view model; the highlight selector's, on the category and highlight of its arguments. */
val highlightsModule = module {
    viewModel { HighlightGalleryViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (categoryId: String, highlightId: String?) ->
        HighlightSelectorViewModel(categoryId, highlightId, get(), get(), get(), get(), get())
    }
}
