/*
 * Drives one widget refine-filter screen, where the user picks values for one dimension (type,
 * color or style) while the other two stay at their saved choices. On construction it sets the
 * screen title. Then, on the IO dispatcher, it reads the saved filters into the three item lists
 * and calls loadItems, which builds the selectable items and asks the widget store how many
 * widgets match. The UI reads stateFlow and collects events(), and saveSelection writes the
 * selected item names back under this screen's filter name.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter

import android.content.res.Configuration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.widget.data.XWidgetFilterDataSource as WidgetFilterDataSource
import app.widget.data.WidgetFilterSettingsDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ExceptionsEmitter
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.clicks.WidgetFilterItemUi as FilterItem
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import app.serializers.FilterValues
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import app.locale.ResourceProvider
import app.widget.db.WidgetStore
import widget.WidgetFilter
import widget.WidgetType

class WidgetFilterViewModel(
    private val filterType: WidgetFilter,
    internal val dispatchers: DispatcherProvider,
    private val exceptionsEmitter: ExceptionsEmitter,
    private val resourceProvider: ResourceProvider,
    private val filterDataSource: WidgetFilterDataSource,
    private val filterSettingsDataSource: WidgetFilterSettingsDataSource,
    internal val widgetRepository: WidgetStore
) : ViewModel(), EventObserver<WidgetFilterViewModel.Action> {
    /**
     * Snapshot rendered by the screen; the defaults show no items, blank titles and a hidden
     * results button until the init coroutines fill them.
     */
    data class ViewState(
        val items: List<FilterItem> = emptyList(),
        val screenTitle: String = "",
        val hasShowResultsButton: Boolean = false,
        val showResultsButtonTitle: String = ""
    )
    sealed interface Action {
        data object ShowResults : Action
        data object NavigateBack : Action
    }

    /**
     * Localized format string with one placeholder, filled with the match count in loadItems.
     */
    internal val showResultsButtonTitle: String
    /**
     * English names for COLOR or STYLE, split on commas after removing spaces; items store these
     * as identifiers, and the same index in the localized list gives the label. Empty for TYPE.
     */
    private var titles: List<String> = emptyList()
    /**
     * Only the first entry of each group becomes an item.
     */
    private var itemGroups: List<List<String>> = emptyList()
    /**
     * The list for the dimension this screen edits stays empty; loadItems relies on that, because
     * ifEmpty then substitutes candidate or selected names for that dimension only.
     */
    internal var typeItems: List<String> = emptyList()
    internal var colorItems: List<String> = emptyList()
    internal var styleItems: List<String> = emptyList()
    internal val eventChannel = SingleBufferedEvent<Action>()
    internal val state = MutableStateFlow(ViewState())
    val stateFlow = state.asStateFlow()

    init {
        showResultsButtonTitle = resourceProvider.getString(R.string.widgets_refine_button_show_results)
        viewModelScope.launch {
            val screenTitleId = when (filterType) {
                WidgetFilter.COLOR -> R.string.widgets_refine_screen_title_color
                WidgetFilter.STYLE -> R.string.widgets_refine_filter_style
                WidgetFilter.TYPE -> R.string.widgets_refine_filter_type
            }
            state.update {
                it.copy(screenTitle = resourceProvider.getString(screenTitleId))
            }
        }
        // Runs on the IO dispatcher, and failures go to exceptionsEmitter's coroutine handler.
        viewModelScope.launch(dispatchers.io().plus(exceptionsEmitter.coroutineExceptionHandler)) {
            val startTime = System.currentTimeMillis()
            // English names serve as the item identifiers
            val engContext = Configuration(resourceProvider.getApplicationContext().resources.configuration).apply { setLocale(Locale.ENGLISH) }
            // An English copy of the current configuration makes titles match the identifiers
            // whatever the device language is.
            val res = resourceProvider.getApplicationContext().createConfigurationContext(engContext).resources
            titles = when (filterType) {
                WidgetFilter.COLOR -> res.getString(R.string.widgets_refine_colors).replace(" ", "").split(",")
                WidgetFilter.STYLE -> res.getString(R.string.widgets_refine_styles).replace(" ", "").split(",")
                else -> emptyList()
            }
            val savedItems = filterDataSource.get().first()
            // A saved filter is used only when it has values. A missing or empty entry falls back
            // to every option, so with no saved TYPE values a COLOR screen counts widgets of all
            // WidgetType names.
            typeItems = if (filterType == WidgetFilter.TYPE) emptyList() else savedItems.firstOrNull {
                it.name == "TYPE"
            }?.values.takeIf {
                it.isNullOrEmpty().not()
            } ?: WidgetType.entries.map {
                it.name
            }
            colorItems = if (filterType == WidgetFilter.COLOR) emptyList() else savedItems.firstOrNull {
                it.name == "COLOR"
            }?.values.takeIf {
                it.isNullOrEmpty().not()
            } ?: filterSettingsDataSource.getFilterColorNames()
            styleItems = if (filterType == WidgetFilter.STYLE) emptyList() else savedItems.firstOrNull {
                it.name == "STYLE"
            }?.values.takeIf {
                it.isNullOrEmpty().not()
            } ?: filterSettingsDataSource.getFilterStyleNames()
            loadItems()
            AppLogger.log("[Global Fonts][Widgets] init filter ${filterType.name} in ${System.currentTimeMillis() - startTime}ms")
        }
    }

    override fun events(): Flow<Action> = eventChannel.events

    fun onShowResultsButtonClicked() {
        viewModelScope.launch { ShowResultsClickContinuation(this@WidgetFilterViewModel, this).run() }
    }

    fun onBackClick() {
        viewModelScope.launch { onBackClickSuspend(this@WidgetFilterViewModel) }
    }

    /**
     * Stores identifiers, not localized labels, of the selected items under this screen's filter
     * name.
     */
    suspend fun saveSelection() {
        val selectedItemNames = stateFlow.value.items.filter {
            it.isSelected
        }.map { it.name }
        filterDataSource.updateType(FilterValues(filterType.name, selectedItemNames))
    }

    private suspend fun loadItems() {
        val items: List<FilterItem>
        val items2 = filterDataSource.get().first()
        // first() needs a saved entry named like filterType; without one it throws, and the items
        // are not loaded.
        val f = items2.first {
            it.name == filterType.name
        }
        val selectedItemNames = f.values
        // Counts the widgets that would match if only this name were chosen in the edited
        // dimension; on a STYLE screen, count("A") calls countFiltered(typeItems, colorItems,
        // listOf("A")). A zero count makes the item's last flag false.
        val count: suspend (String) -> Int = { name ->
            widgetRepository.countFiltered(
                typeItems.ifEmpty { listOf(name) },
                colorItems.ifEmpty { listOf(name) },
                styleItems.ifEmpty { listOf(name) }
            )
        }
        if (filterType == WidgetFilter.TYPE) {
            items = WidgetType.entries.map {
                FilterItem(
                    it.name,
                    resourceProvider.getString(it.titleResId),
                    selectedItemNames.contains(it.name),
                    count.invoke(it.name) > 0
                )
            }
        } else {
            val isColor = filterType == WidgetFilter.COLOR
            val titles = if (isColor) {
                resourceProvider.getString(R.string.widgets_refine_colors).replace(" ", "").split(",")
            } else {
                resourceProvider.getString(R.string.widgets_refine_styles).replace(" ", "").split(",")
            }
            itemGroups = if (isColor) {
                filterSettingsDataSource.getFilterColors()
            } else {
                filterSettingsDataSource.getFilterStyles()
            }
            val availableItems: Set<String> = if (isColor) {
                widgetRepository.getFilterColors()
            } else {
                widgetRepository.getFilterStyles()
            }.toSet()
            // Keeps the groups whose lead name the store reports as present, then maps each one
            // through the English titles: if it is the third English title, index 2 gives name
            // this.titles[2] and label titles[2]. The local titles shadows the field, hence
            // this.titles.
            items = itemGroups.map { it.first() }.filter { availableItems.contains(it) }.map { item ->
                val index = this.titles.indexOf(item)
                FilterItem(
                    this.titles[index],
                    titles[index],
                    selectedItemNames.contains(item),
                    count.invoke(item) > 0
                )
            }
        }
        // The total puts the current selection in place of the edited dimension's empty list. A
        // count above zero shows the button, and a count of 12 puts "12" into the title's
        // placeholder.
        val selectedValues = items.filter { it.isSelected }.map { it.name }
        val v2 = typeItems.ifEmpty { selectedValues }
        val v3 = colorItems.ifEmpty { selectedValues }
        val v4 = styleItems.ifEmpty { selectedValues }
        val count2 = widgetRepository.countFiltered(v2, v3, v4)
        state.update {
            it.copy(
                items = items,
                hasShowResultsButton = count2 > 0,
                showResultsButtonTitle = String.format(showResultsButtonTitle, count2.toString())
            )
        }
    }
}
