/*
 * Backs a widgets tab by building, from every WidgetType entry, a category list and a flat list
 * that puts each category header before its widgets, both resolved lazily while observed. The
 * selected category starts from saved state. One-off navigation events go through a single
 * buffered event source that the screen reads via events(). Pin notifications produce an
 * install-result event only while a path is pending, and clicking a widget produces a preview
 * event carrying the stored pin fields.
 */
package app.widgets

import analytics.interactor.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing2.PremiumProduct
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.state.AdHost
import app.state.RequestSource
import items.CategoryItem
import items.CategoryLabel
import items.WidgetItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.AppLogger
import app.sdk.widget.OnWidgetPinnedObserver
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.widget.contract.WidgetRepository
import widget.WidgetType

class WidgetsTabViewModel(
    internal val savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: ModuleProvider,
    private val resourceProvider: ResourceProvider,
    private val adsInteractor: AdHost,
    private val analyticInteractor: AnalyticsTracker,
    private val widgetRepository: WidgetRepository,
    private val onWidgetPinnedObserver: OnWidgetPinnedObserver,
    private val purchaseInteractor: RequestSource
) : ViewModel(), EventObserver<WidgetsTabViewModel.WidgetEvent> {
    /**
     * Every event in this class is sent through this buffer, and events() exposes its flow.
     */
    internal val eventBuffer = SingleBufferedEvent<WidgetEvent>()
    /**
     * This and pendingText are copied unchanged into each OpenPreview, so they stay null there
     * until something sets them.
     */
    internal var pinnedAppWidgetId: Int? = null
    internal var pendingText: String? = null
    /**
     * The pin collector emits an install result only while this is non-empty and resets it right
     * after.
     */
    internal var pendingPath: String = ""

    /**
     * Falls back to position 0 when no position is saved under the key.
     */
    internal val selectedCategory = MutableStateFlow(savedStateHandle.get<Int>(KEY_WIDGET_CATEGORY_POSITION) ?: 0)
    val categories = selectedCategory.asStateFlow()

    /**
     * Yields one item per enum entry in declaration order, titles resolved through
     * resourceProvider. The list is empty until collected, and upstream stops TIMEOUT_FLOW ms
     * after the last subscriber leaves.
     */
    val categoryItems: StateFlow<List<CategoryItem>> = flowOf(WidgetType.entries.toList())
        .map { data ->
            data.map { type -> CategoryItem(type.name, resourceProvider.getString(type.titleResId)) }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(TIMEOUT_FLOW), listOf())

    // Every category header is followed by its widgets, ordered by position
    val widgetItems: StateFlow<List<CategoryLabel>> = flowOf(WidgetType.entries.toList())
        .map { types ->
            types.map { type ->
                buildList<CategoryLabel> {
                    add(CategoryItem(type.name, resourceProvider.getString(type.titleResId)))
                    addAll(
                        widgetRepository.getByType(type).mapNotNull { w ->
                            val widgetType = w.widgetType ?: return@mapNotNull null
                            WidgetItem(w.priority, w.id, widgetType.name, w.name, w.smallBackgroundUrl())
                        }.sortedBy { it.position }
                    )
                }
            }.flatten()
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(TIMEOUT_FLOW), listOf())

    init {
        viewModelScope.launch {
            // Runs for the view model's lifetime. The emitted pinned id is only logged, not used.
            onWidgetPinnedObserver.observePinnedIds().collect {
                AppLogger.log("[Widgets] onWidgetPinnedObserver onPinnedIdFlow collect $it")

                if (pendingPath.isNotEmpty()) {
                    val text = WidgetEvent.OpenInstallResult(pendingPath)
                    // Clearing the path after sending keeps a later pin emission from repeating
                    // the same result.
                    eventBuffer.sendEvent(this, text)
                    pendingPath = ""
                }
            }
        }
    }

    override fun events(): Flow<WidgetEvent> = eventBuffer.events

    /** Opens the preview of a widget, with the app widget id and size that a pin request left. */
    fun onWidgetClick(item: WidgetItem) {
        eventBuffer.sendEvent(viewModelScope, WidgetEvent.OpenPreview(item.id, pinnedAppWidgetId, pendingText))
    }

    /**
     * Suspends during the purchase check and returns the lock state of the category's XWidget
     * product as an analytics label.
     */
    suspend fun analyticStatus(category: String): String {
        return if (purchaseInteractor.isPurchased(category, PremiumProduct.XWidget)) "unlocked" else "locked"
    }

    sealed interface WidgetEvent {
        data class OpenPreview(
            val id: String,
            val appWidgetId: Int?,
            val appWidgetSize: String?
        ) : WidgetEvent

        data class OpenInstallResult(val path: String) : WidgetEvent

        data class ScrollToCategoryPosition(val position: Int) : WidgetEvent
    }

    companion object {
        private const val KEY_WIDGET_CATEGORY_POSITION = "selected_category_position"
        /**
         * Milliseconds shared by both stateIn calls.
         */
        private const val TIMEOUT_FLOW = 5000L
    }
}
