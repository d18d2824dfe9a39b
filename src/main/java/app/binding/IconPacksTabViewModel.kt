/*
 * Turns a repository stream of icon-pack categories into two lists for a tabbed screen: a row of
 * category tabs and a flat preview list of title rows followed by pack cards. Both lists are built
 * from one mapping flow that sorts categories by order and packs by IconComparator and drops empty
 * categories; each state collects that flow on its own. The selected tab index lives in a
 * MutableStateFlow mirrored into SavedStateHandle. Tab clicks and preview snaps both go through
 * onCategoryClicked, and one-off navigation goes out through a buffered event channel.
 */
package app.binding

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import ads.events.AdPlacementEvent
import analytics.interactor.AnalyticsTracker
import app.catalog.ui.CatalogCategoryItemUi
import app.iconpack.mapper.IconComparator
import app.iconmodel.ObleNexCategory
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.loader.FontFamilySource
import app.state.AdHost
import app.widget.iconpack.IconPackCategoryTitleItemUi
import app.widget.iconpack.IconPackItem
import app.widget.iconpack.IconPackUi
import app.widget.iconpack.IconPacksCategoryUi
import content.update.ContentUpdateListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class IconPacksTabViewModel(
    internal val savedStateHandle : SavedStateHandle,
    private val contentUpdatingInteractor : ContentUpdateListener,
    iconsRepository : FontFamilySource,
    private val adsInteractor : AdHost,
    private val analyticInteractor : AnalyticsTracker
) : ViewModel(), EventObserver<IconPacksTabViewModel.UiEvent> {
    sealed interface UiEvent {
        data class ScrollToPreviewsCategoryPosition (val position : Int) : UiEvent
        data class OpenIconSetInstall(val packId: String) : UiEvent
        class NoOpEvent : UiEvent
    }

    internal val eventChannel = SingleBufferedEvent<UiEvent>()
    override fun events() = eventChannel.events()

    /**
     * Restored from saved state so a recreated screen reopens on the same tab; with nothing saved
     * it starts on the first tab, index 0.
     */
    internal val selectedCategory = MutableStateFlow(
        value = savedStateHandle.get<Int>(SAVED_CATEGORY_POSITION) ?: 0
    )

    val selectedCategoryState = selectedCategory.asStateFlow()

    private val iconPacksFlow = iconsRepository.observeFamilies()
        .map { categories ->
            categories.sortedWith(CategoryPositionComparator())
                .mapNotNull { category ->
                    val categoryUi = category.data.id
                    val title = category.localizedName.orEmpty()
                    val categoryId = category.data.id

                    // A category with no packs maps to null through takeIf and is removed by
                    // mapNotNull, so tab indices count only non-empty categories.
                    category.packs
                        .sortedWith(IconComparator())
                        .map { fontFamily ->
                            IconPackUi(
                                id = fontFamily.id,
                                categoryId = fontFamily.categoryId,
                                title = fontFamily.name.orEmpty(),
                                preview = fontFamily.previewUrl.orEmpty(),
                                previewColor = fontFamily.previewColor,
                                isSkeleton = false
                            )
                        }
                        .takeIf { packs -> packs.isNotEmpty() }
                        ?.let { packs ->
                            IconPacksCategoryUi(categoryUi, title, categoryId, ArrayList(packs))
                        }
                }
        }

    /**
     * isSelected is read from selectedCategory.value when the repository emits a new category
     * list.
     */
    private val iconPackItemsFlow = iconPacksFlow.map { categories ->
        categories.mapIndexed { index: Int, category: IconPacksCategoryUi ->
            CatalogCategoryItemUi(
                id = category.id,
                name = category.title,
                isSelected = selectedCategory.value == index
            )
        }
    }

    /**
     * Each category becomes its title row followed by its pack cards; after flatten, two
     * categories with 3 and 2 packs give 4 + 3 = 7 items.
     */
    private val previewsFlow = iconPacksFlow.map { categories ->
        categories.map { category ->
            if (category.packs.isNotEmpty()) {
                listOf<IconPackItem>(
                    IconPackCategoryTitleItemUi(
                        category.id,
                        category.title
                    )
                ) + category.packs.filterIsInstance<IconPackItem>()
            } else
                emptyList<IconPackItem>()
        }
    }.map { value -> value.flatten() }.map { list ->
        // Eight placeholder items while there are no packs to show
        if (list.isEmpty())
            (0..7).map {
                // Skeleton cards take the ids "0" to "7" from the range index.
                IconPackUi(
                    id = it.toString(),
                    categoryId = "",
                    title = "",
                    preview = "",
                    previewColor = null,
                    isSkeleton = true
                )
            }
        else
            list
    }

    /**
     * WhileSubscribed(5000) keeps the upstream collection alive for 5 seconds after the last
     * collector leaves, so a quick resubscribe reuses it; until the first emission the value is an
     * empty list.
     */
    val packsState = iconPackItemsFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    val previewsState = previewsFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /** A tapped pack card opens its icon set install screen. */
    fun onSetTileClicked(context: Context, pack: IconPackUi, holder: RecyclerView.ViewHolder) {
        eventChannel.sendEvent(viewModelScope, UiEvent.OpenIconSetInstall(pack.id))
    }

    /** A tab chosen by the user: selected, kept in the saved state, and the previews scroll to it. */
    fun onCategoryClickedOnPosition(position: Int) = onCategoryClicked(position, true)

    /**
     * position is an index into packsState; it is written to both the flow and the saved state so
     * a restore gives the same tab.
     */
    fun onCategoryClicked(position: Int, scrollToCategory: Boolean) {
        selectedCategory.value = position
        savedStateHandle[SAVED_CATEGORY_POSITION] = position
        // onTabSnapped passes false here, because the previews are already showing that category.
        if (scrollToCategory) CategoryPositionLambda(this)(position)
    }

    /** The previews came to rest on another category's items: its tab becomes the selected one. */
    fun onTabSnapped(position: Int) {
        // position indexes previewsState; getOrNull returns null for an out-of-range position, and
        // the method then returns without changing anything.
        val categoryId = previewsState.value.getOrNull(position)?.categoryId ?: return
        // Maps the category id to its tab index; indexOfFirst gives -1 when no tab has that id,
        // and the selection is then left as it is.
        val index = packsState.value.indexOfFirst { it.id == categoryId }
        if (index >= 0) onCategoryClicked(index, false)
    }

    fun onScrollForAds() {
        viewModelScope.launch {
            adsInteractor.onPlacementChanged(AdPlacementEvent.TAB_ICONS_AD_SCROLL)
        }
    }


    /**
     * Orders categories by ascending data.order; sortedWith is stable, so categories with equal
     * order keep the repository's order.
     */
    class CategoryPositionComparator : Comparator<ObleNexCategory> {
        override fun compare(
            o1 : ObleNexCategory,
            o2 : ObleNexCategory
        ) : Int {
            return o1.data.order.compareTo(o2.data.order)
        }
    }

    companion object {
        /**
         * Key under which the selected tab index is kept in SavedStateHandle.
         */
        private const val SAVED_CATEGORY_POSITION = "selected_category_position"
    }
}
