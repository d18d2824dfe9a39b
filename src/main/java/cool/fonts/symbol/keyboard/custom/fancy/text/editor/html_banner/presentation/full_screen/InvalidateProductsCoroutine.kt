package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import kotlinx.coroutines.CoroutineScope

class InvalidateProductsCoroutine(
    val viewModel: GarmeLixViewModel,
    val products: ArrayList<*>,
) {
    suspend fun run(scope: CoroutineScope): Any? {
            // Returns whatever syncItems produces, so callers see its result directly.
            return viewModel.billingInteractor.syncItems(products)
    }
}
