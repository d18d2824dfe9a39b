/*
 * Returns whatever ProductBriefDetails list the billing interactor's syncItems gives for the
 * product ids this object holds.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import billing2.ProductBriefDetails
import kotlinx.coroutines.CoroutineScope

class InvalidateProductsCoroutine(
    val viewModel: GarmeLixViewModel,
    val products: List<String>,
) {
    suspend fun run(scope: CoroutineScope): List<ProductBriefDetails> {
            return viewModel.billingInteractor.syncItems(products)
    }
}
