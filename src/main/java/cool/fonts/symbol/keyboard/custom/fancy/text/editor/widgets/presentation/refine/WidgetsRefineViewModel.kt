/*
 * Builds the state of the widgets refine screen. A collector started in init watches the stored
 * filter selections and, on each emission, rewrites the subtitles of the filter rows and the state
 * of the show results and clear all buttons. A row's subtitle is the single chosen value in the
 * user's language, a count text when several values are chosen, or empty when none is chosen. The
 * result count comes from the widget store, with each empty filter dimension widened to all known
 * values. Click handlers send one-off navigation events or reset the stored filters.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.actions.ExceptionObserver
import app.widget.data.WidgetFilterSettingsDataSource
import app.widget.data.XWidgetFilterDataSource
import app.ui.handlers.LocalizedResourcesProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.widget.db.WidgetStore
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import widget.WidgetFilter
import widget.WidgetType

class WidgetsRefineViewModel(
    private val dispatcherProvider: ModuleProvider,
    @JvmField internal val resourceProvider: ResourceProvider,
    private val exceptionsEmitter: ExceptionObserver,
    private val widgetRepository: WidgetStore,
    private val filterDataSource: XWidgetFilterDataSource,
    private val filterSettingsDataSource: WidgetFilterSettingsDataSource,
) : ViewModel(), EventObserver<WidgetsRefineViewModel.Event> {

    /**
     * Events pass through here instead of the state, so a navigation request is not part of
     * ViewState.
     */
    private val eventEmitter = SingleBufferedEvent<Event>()

    override fun events(): Flow<Event> = eventEmitter.events

    /**
     * The default rows are a section title and then TYPE, COLOR and STYLE in that order. The
     * collector only maps over these rows, so their order and number stay fixed and only the
     * subtitles change. Both buttons stay hidden until the first emission is processed.
     */
    data class ViewState(
        val items: List<RefineItem> = listOf(
            RefineItem.SectionTitle(),
            RefineItem.FilterItem(type = WidgetFilter.TYPE),
            RefineItem.FilterItem(type = WidgetFilter.COLOR),
            RefineItem.FilterItem(type = WidgetFilter.STYLE)
        ),
        val hasShowResultsButton: Boolean = false,
        val hasClearAllButton: Boolean = false,
        val showResultsButtonTitle: String = ""
    )

    private val stateFlow = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = stateFlow.asStateFlow()

    /**
     * Both texts are read once when the ViewModel is built and are later formatted with a count
     * passed as a String.
     */
    private val filterCountSelectedText: String = resourceProvider.getString(R.string.widgets_refine_filter_count_selected)
    private val showResultsButtonText: String = resourceProvider.getString(R.string.widgets_refine_button_show_results)

    /**
     * The value is created on the first color or style lookup and then reused. It is cast to
     * Resources there and supplies the identifier list that stored values are matched against.
     */
    private val resourcesLazy = lazy(LocalizedResourcesProvider(this))

    init {
        /**
         * Runs for the ViewModel's lifetime on the provider's dispatcher, with the observer's
         * exception handler added to the context.
         */
        viewModelScope.launch(
            dispatcherProvider.getThemeRepository() + exceptionsEmitter.createExceptionHandler()
        ) {
            // collectLatest cancels unfinished work for an older selection when a newer one
            // arrives, so an outdated count does not overwrite a newer state.
            filterDataSource.get().collectLatest { filters ->
                AppLogger.log("[Global Fonts][Widgets] collect filters: $filters")
                // The rows are mapped from the current state, so each pass rebuilds the subtitles
                // from the rows already shown. Rows that are not filter rows pass through
                // unchanged.
                val items = state.value.items.map { item ->
                    val result = when (item) {
                        is RefineItem.FilterItem -> {
                            // A filter row whose name has no stored entry counts as 0 selected
                            // values.
                            val filterValues = filters.firstOrNull { filter ->
                                filter.name == item.type.name
                            }?.values?.size ?: 0

                            // For example, one chosen color gives that color's localized name,
                            // three chosen colors give the count text formatted with "3", and none
                            // gives an empty subtitle.
                            val subtitle = when {
                                filterValues == 1 -> {
                                    val selectedFilters = filters.firstOrNull { filter ->
                                        filter.name == item.type.name
                                    }?.values
                                    val value = selectedFilters?.firstOrNull()

                                    // The selected value is matched by position between the
                                    // untranslated list and the localized list of the same resource.
                                    when (item.type) {
                                        WidgetFilter.TYPE -> {
                                            // An unknown type name gives an empty subtitle instead
                                            // of failing.
                                            WidgetType.fromName(value)?.let {
                                                resourceProvider.getString(it.titleResId)
                                            } ?: ""
                                        }

                                        WidgetFilter.COLOR -> {
                                            if (value.isNullOrEmpty()) ""
                                            else {
                                                // Spaces are stripped from both copies before
                                                // splitting, so "a, b" becomes ["a", "b"]. The
                                                // stored value must match the identifier entry
                                                // without spaces.
                                                val localizedArray =
                                                    resourceProvider.getString(R.string.widgets_refine_colors)
                                                        .replace(" ", "")
                                                        .split(",")
                                                val identifierArray = (resourcesLazy.value as Resources)
                                                    .getString(R.string.widgets_refine_colors)
                                                    .replace(" ", "")
                                                    .split(",")
                                                // With identifiers ["a", "b"] and the value "b", the
                                                // index is 1, so the subtitle is localizedArray[1].
                                                // A value that is not found gives an empty subtitle.
                                                identifierArray.indexOf(value).takeIf { it != -1 }
                                                    ?.let { localizedArray[it] } ?: ""
                                            }
                                        }

                                        WidgetFilter.STYLE -> {
                                            if (value.isNullOrEmpty()) ""
                                            else {
                                                // Same matching by position as for colors, using the
                                                // styles resource.
                                                val localizedArray =
                                                    resourceProvider.getString(R.string.widgets_refine_styles)
                                                        .replace(" ", "")
                                                        .split(",")
                                                val identifierArray = (resourcesLazy.value as Resources)
                                                    .getString(R.string.widgets_refine_styles)
                                                    .replace(" ", "")
                                                    .split(",")
                                                identifierArray.indexOf(value).takeIf { it != -1 }
                                                    ?.let { localizedArray[it] } ?: ""
                                            }
                                        }

                                        else -> ""
                                    }
                                }

                                filterValues > 1 -> filterCountSelectedText.format(filterValues.toString())
                                else -> ""
                            }

                            item.copy(selectedCountString = subtitle)
                        }

                        else -> item
                    }
                    result
                }

                // get filtered count
                val filterTypes  = filters.firstOrNull { it.name == WidgetFilter.TYPE.name }?.values
                val filterColors = filters.firstOrNull { it.name == WidgetFilter.COLOR.name }?.values
                val filterStyles = filters.firstOrNull { it.name == WidgetFilter.STYLE.name }?.values
                val hasAnyFilter = !filterTypes.isNullOrEmpty() ||
                        !filterColors.isNullOrEmpty() ||
                        !filterStyles.isNullOrEmpty()
                // With no selection at all, the store is not queried and the count stays 0, which
                // hides the show results button.
                val count = if (!hasAnyFilter) 0
                else {
                    // An empty dimension does not restrict the results. For example, choosing only
                    // COLOR ["x"] counts every widget type and every style name from the settings
                    // source together with the color "x".
                    val effectiveTypes  = if (filterTypes.isNullOrEmpty())
                        WidgetType.entries.map { it.name }
                    else filterTypes
                    val effectiveColors = if (!filterColors.isNullOrEmpty()) filterColors
                    else filterSettingsDataSource.getFilterColorNames()
                    val effectiveStyles = if (!filterStyles.isNullOrEmpty()) filterStyles
                    else filterSettingsDataSource.getFilterStyleNames()
                    widgetRepository.countFiltered(effectiveTypes, effectiveColors, effectiveStyles)
                }

                // Only the items and button fields change here. Show results depends on the
                // count, and clear all depends on whether any filter is set.
                stateFlow.update {
                    // Clear all is shown whenever any value is chosen, even if the count is 0.
                    it.copy(
                        items = items,
                        hasShowResultsButton = count > 0,
                        showResultsButtonTitle = showResultsButtonText.format(count.toString()),
                        hasClearAllButton = hasAnyFilter
                    )
                }
            }
        }
    }

    /** The sort option checked in the list's sort section (its radio button's id). */
    fun onSelectSort(sortId: Int) {
        AppLogger.log("[Global Fonts][Widgets] sort $sortId")
    }

    /** A filter row opens that filter's screen. */
    fun onSelectFilter(item: RefineItem.FilterItem) {
        // The event carries the enum name, which is the same key the collector uses to match
        // stored filters.
        eventEmitter.sendEvent(viewModelScope, Event.OpenFilter(item.type.name))
    }

    /** Back to the widgets with the filters as they are. */
    fun onShowResultsClicked() {
        eventEmitter.sendEvent(viewModelScope, Event.NavigateBack)
    }

    /** Drops every selection: each stored filter is emptied (prepare seeds the filters if none are stored). */
    fun onClearAllClicked() {
        // Uses the same dispatcher and exception handler as the init collector. clear finishes
        // before prepare starts because both run in order inside one coroutine.
        viewModelScope.launch(dispatcherProvider.getThemeRepository() + exceptionsEmitter.createExceptionHandler()) {
            filterDataSource.clear()
            filterDataSource.prepare()
        }
    }

    /**
     * Navigation requests sent one at a time through eventEmitter. OpenFilter carries a
     * WidgetFilter name.
     */
    sealed interface Event {
        data object NavigateBack : Event
        data class OpenFilter(val filterType: String) : Event
    }
}
