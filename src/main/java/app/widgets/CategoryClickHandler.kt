package app.widgets

import androidx.lifecycle.viewModelScope

/**
 * Scrolls the widget list to the first item of the clicked category.
 */
class CategoryClickHandler(
    private val receiver: WidgetsTabViewModel
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        val categoryId = receiver.categoryItems.value[index].id
        // With a first match at index 4 the position is 5; with no match, -1 + 1 gives 0.
        val adapterPosition = receiver.widgetItems.value
            .indexOfFirst { it.categoryId == categoryId }+1
        receiver.eventBuffer.sendEvent(
            receiver.viewModelScope,
            WidgetsTabViewModel.WidgetEvent.ScrollToCategoryPosition(adapterPosition)
        )
    }

}
