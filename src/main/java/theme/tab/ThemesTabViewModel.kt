/*
 * Backs the themes tab by turning one theme catalog stream into two lists: category tabs
 * (previewItems) and a flat list of category titles, each followed by its themes (previewGroups).
 * Each list is cached as a StateFlow in viewModelScope. The selected tab index lives in a
 * MutableStateFlow that is mirrored into SavedStateHandle, so it survives state restoration. Taps,
 * snaps and settled scrolls arrive as method calls. Ad placements go to adsInteractor, and
 * one-shot scroll and navigation requests go out through eventsChannel, which events() exposes to
 * observers.
 */
package theme.tab

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.interactor.AnalyticsTracker
import app.catalog.ui.CatalogCategoryItemUi
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.loader.FontCatalogSource
import app.mapping.ItemMapper
import app.state.AdHost
import content.update.ContentUpdateListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import theme.ThemeCategoryTitleItemUi
import theme.ThemeCategoryUi
import theme.ThemeItem
import theme.ThemePreviewUi
import themes.ThemeCategory

class ThemesTabViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val contentUpdatingInteractor: ContentUpdateListener,
    themesRepository: FontCatalogSource,
    val adsInteractor: AdHost,
    internal val analyticInteractor: AnalyticsTracker
) : ViewModel(), EventObserver<ThemesTabViewModel.Event> {

    companion object {
        /**
         * Saved-state key for the selected tab index; it is read once at construction and written
         * on each selectCategory call.
         */
        private const val KEY_SELECTED_CATEGORY_POSITION = "selected_category_position"
    }

    sealed interface Event {

        class Idle : Event

        data class ScrollToPreviewsCategoryPosition(val position: Int) : Event

        data class OpenInstallTheme(val themeId: String) : Event

    }

    override fun events() = eventsChannel.events

    val eventsChannel: SingleBufferedEvent<Event> = SingleBufferedEvent()

    /**
     * Declared above previewItems and previewGroups because Kotlin runs property initializers top
     * to bottom and both of those read it. Each of them collects this cold wrapper separately, so
     * the sort and mapping run once per chain.
     */
    private val themesFlow = themesRepository.getAllFamilies()
        .themesFlow()

    /**
     * Starts from the saved index, or from 0, the first tab, when nothing was saved.
     */
    private val _selectedCategoryPosition = MutableStateFlow(
        value = savedStateHandle[KEY_SELECTED_CATEGORY_POSITION] ?: 0
    )
    val categoryPosition = _selectedCategoryPosition.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the upstream collection alive for five seconds after the last
     * collector leaves; emptyList is served until the first emission.
     */
    val previewItems: StateFlow<List<CatalogCategoryItemUi>> = themesFlow
        .previewItemsFlow(this@ThemesTabViewModel)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5000
            ),
            initialValue = emptyList()
        )
    /**
     * Its indices are the ones onSnapPosition receives; it follows the same sharing rules as
     * previewItems.
     */
    val previewGroups: StateFlow<List<ThemeItem>> = themesFlow
        .previewGroupsFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5000
            ),
            initialValue = emptyList()
        )

    /** A tapped preview opens its theme (ThemePreviewClickAction). */
    suspend fun onThemePreviewClick(item: ThemePreviewUi) = ThemePreviewClickAction(this, item)(viewModelScope)

    /** A settled scroll of the previews counts as an ad scroll (ScrollForAdsAction). */
    fun onScrollSettled() {
        // Launched in viewModelScope because the ad call suspends while this handler does not.
        viewModelScope.launch { ScrollForAdsAction(this@ThemesTabViewModel)() }
    }

    /** A tapped tab selects its category, kept in the saved state, and scrolls the previews to it. */
    fun onCategoryClickedOnPosition(position: Int) {
        // The selection is stored before the scroll event goes out, so categoryPosition already
        // holds the new tab when observers react.
        selectCategory(position)
        eventsChannel.sendEvent(viewModelScope, Event.ScrollToPreviewsCategoryPosition(position))
    }

    /** The previews scrolled onto another category's items: its tab becomes the selected one. */
    fun onSnapPosition(position: Int) {
        // position indexes previewGroups, which has title rows and skips empty categories, so it
        // is not a tab index; an out-of-range position yields null and the call ends.
        val categoryId = previewGroups.value.getOrNull(position)?.categoryId ?: return
        // Maps back to a tab by category id. Example: categories A (themes a1, a2) and B (b1) give
        // groups [titleA, a1, a2, titleB, b1], so snap 3 reads B's id and finds tab 1. When no tab
        // matches, the result is -1 and the selection stays.
        val categoryPosition = previewItems.value.indexOfFirst { it.id == categoryId }
        if (categoryPosition >= 0) selectCategory(categoryPosition)
    }

    private fun selectCategory(position: Int) {
        // Writing both keeps the live value and the saved one in step.
        _selectedCategoryPosition.value = position
        savedStateHandle[KEY_SELECTED_CATEGORY_POSITION] = position
    }

    private class ThemesFlow(private val source: Flow<List<ThemeCategory>>) :
        Flow<List<ThemeCategoryUi>> {

        private class ThemesFlowCollector(private val collector: FlowCollector<List<ThemeCategoryUi>>) :
            FlowCollector<List<ThemeCategory>> {

            override suspend fun emit(value: List<ThemeCategory>) {
                // Categories are ordered by data.order before mapping, and any category the mapper
                // returns null for is dropped, so the tab list can be shorter than the source.
                collector.emit(
                    value.sortedBy { it.data.order }.mapNotNull(ItemMapper::toSortedItems)
                )
            }

        }

        override suspend fun collect(collector: FlowCollector<List<ThemeCategoryUi>>) {
            source.collect(ThemesFlowCollector(collector))
        }

    }

    private fun Flow<List<ThemeCategory>>.themesFlow() = ThemesFlow(this)

    private class PreviewItemsFlow(
        private val source: Flow<List<ThemeCategoryUi>>,
        private val viewModel: ThemesTabViewModel
    ) : Flow<List<CatalogCategoryItemUi>> {

        private class PreviewItemsCollector(
            private val collector: FlowCollector<List<CatalogCategoryItemUi>>,
            private val viewModel: ThemesTabViewModel
        ) : FlowCollector<List<ThemeCategoryUi>> {

            /**
             * isSelected compares each index with the selected position read when the source
             * emits. A later selectCategory alone does not re-emit this list, so categoryPosition
             * is the live selection.
             */
            override suspend fun emit(value: List<ThemeCategoryUi>) {
                collector.emit(
                    value = value.mapIndexed { index, themeCategoryUi ->
                        CatalogCategoryItemUi(
                            id = themeCategoryUi.id,
                            name = themeCategoryUi.title,
                            isSelected = viewModel._selectedCategoryPosition.value == index
                        )
                    }
                )
            }

        }

        override suspend fun collect(collector: FlowCollector<List<CatalogCategoryItemUi>>) {
            source.collect(PreviewItemsCollector(collector, viewModel))
        }

    }

    private fun Flow<List<ThemeCategoryUi>>.previewItemsFlow(viewModel: ThemesTabViewModel) =
        PreviewItemsFlow(this, viewModel)

    private class PreviewGroupsFlow(private val source: Flow<List<ThemeCategoryUi>>) :
        Flow<List<ThemeItem>> {

        private class PreviewGroupsCollector(private val collector: FlowCollector<List<ThemeItem>>) :
            FlowCollector<List<ThemeCategoryUi>> {

            override suspend fun emit(value: List<ThemeCategoryUi>) {
                // Skeleton items appear only when every category is empty or there are none; the
                // nine placeholders use ids and category ids "0" to "8".
                collector.emit(
                    value.map { category ->
                        if (category.themes.isEmpty()) {
                            emptyList()
                        } else {
                            listOf(
                                ThemeCategoryTitleItemUi(
                                    categoryId = category.id,
                                    categoryName = category.title
                                )
                            ) + category.themes
                        }
                    }.flatten().ifEmpty {
                        // Placeholder previews while no themes are available
                        List(9) { index ->
                            ThemePreviewUi(
                                id = index.toString(),
                                categoryId = index.toString(),
                                analyticsName = "",
                                name = "",
                                preview = "",
                                previewColor = null,
                                isSkeleton = true
                            )
                        }
                    }
                )
            }

        }

        override suspend fun collect(collector: FlowCollector<List<ThemeItem>>) {
            source.collect(PreviewGroupsCollector(collector))
        }

    }

    private fun Flow<List<ThemeCategoryUi>>.previewGroupsFlow() = PreviewGroupsFlow(this)

}
