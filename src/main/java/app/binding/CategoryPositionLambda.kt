/*
 * Sends a scroll event for the first preview whose category matches the category at the given
 * index.
 */
package app.binding

import androidx.lifecycle.viewModelScope

class CategoryPositionLambda(private val receiver: IconPacksTabViewModel) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // An out-of-range index or a null id sends nothing; if no preview matches, indexOfFirst
        // gives -1, so position 0 is sent.
        receiver.packsState.value.getOrNull(index = p1)?.let { category ->
            category.id?.let { selectedCategoryId ->
                receiver.previewsState.value.indexOfFirst { preview -> preview.categoryId == selectedCategoryId }.let { position ->
                    receiver.eventChannel.sendEvent(receiver.viewModelScope, IconPacksTabViewModel.UiEvent.ScrollToPreviewsCategoryPosition(position = position + 1))
                }
            }
        }
    }
}
