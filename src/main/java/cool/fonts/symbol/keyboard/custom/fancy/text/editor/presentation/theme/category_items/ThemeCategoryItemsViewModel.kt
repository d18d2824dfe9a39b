/*
 * Turns one theme category from the repository into UI state and emits one-off navigation events.
 * The category flow is mapped to sorted items, and a missing category sends NavigateBack. A theme
 * tap logs analytics, then sends OpenInstallThemeScreen.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items

import app.state.AdHost
import analytics.interactor.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.loader.FontCatalogSource
import app.mapping.ItemMapper
import themes.ThemeCategory
import theme.ThemeCategoryUi
import theme.ThemeItemUi
import theme.analytics.ThemeItemSelectedEvent
import kotlin.time.Duration.Companion.seconds

public class ThemeCategoryItemsViewModel(
    categoryId: String,
    public val adsInteractor: AdHost,
    themesRepository: FontCatalogSource,
    public val analyticInteractor: AnalyticsTracker,
) : ViewModel(), EventObserver<ThemeCategoryItemsViewModel.ViewModelEvent> {
    public val events: SingleBufferedEvent<ViewModelEvent> =
        SingleBufferedEvent<ViewModelEvent>()

    /**
     * Exposes the buffered event flow that the fragment's collectEvent reads.
     */
    public override fun events(): Flow<ViewModelEvent> = events.events

    /**
     * Sharing keeps the upstream active for 5000 ms after the last subscriber leaves. It starts
     * from null, and this initial null never triggers NavigateBack, because onEach only sees
     * values from the repository.
     */
    public val themeCategoryState: StateFlow<ThemeCategoryUi?> = themesRepository.getFontFamilyInfo(categoryId).map { target: ThemeCategory? ->
            target?.let { ItemMapper.toSortedItems(it) }
        }.onEach { target: ThemeCategoryUi? ->
            // A missing category closes the screen
            if (target == null) {
                // The send suspends inside the collection until the event buffer accepts it.
                this@ThemeCategoryItemsViewModel.events.channel.send(ViewModelEvent.NavigateBack)
            }
        }.stateIn(this@ThemeCategoryItemsViewModel.viewModelScope, SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds), null)

    /**
     * Analytics uses the category id and analytics name, while navigation gets the theme's id.
     */
    public fun onThemeClick(theme: ThemeItemUi) {
        analyticInteractor.logEvent(
            event = ThemeItemSelectedEvent(
                categoryId = theme.categoryId,
                themeId = theme.analyticsName,
            )
        )

        events.sendEvent(
            viewModelScope,
            ViewModelEvent.OpenInstallThemeScreen(
                themeId = theme.id,
            ),
        )
    }

    public sealed interface ViewModelEvent {
        public data class OpenInstallThemeScreen(
            public val themeId: String,
        ) : ViewModelEvent

        public data object NavigateBack : ViewModelEvent
    }
}
