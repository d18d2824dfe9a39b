/*
 * Binds the keyboard-themes tab fragment's views to its view-model state. collectState launches
 * one child coroutine per flow inside repeatOnLifecycle, and each flow is collected by a small
 * FlowCollector class whose emit writes the value into a binding view or a list adapter. When the
 * view lifecycle drops below STARTED, all these coroutines are cancelled, and collection starts
 * again from the beginning on the next start. The emitters share only the fragment, reading its
 * binding and adapters, so they must run only while the fragment's view exists.
 */
package ui.keyboard.themes

import app.keyboard.adapter.NotEnabledItem
import app.ads3.AdPlacement
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment
import app.ui.extensions.bindBalance
import app.ui.extensions.selectTab
import app.ui.extensions.setTabs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import keyboard.ui.model.KeyboardCategoryItemUi
import keyboard.ui.model.KeyboardItemUi
import app.thumbnails.ViewSlideScrollListener

/** Collects every state flow of the fragment in parallel while its view is at least started. */
suspend fun CoroutineScope.collectState(fragment: KeyboardThemesTabFragment) {
    // Tied to viewLifecycleOwner rather than the fragment, so collection follows the view; the
    // call suspends until that lifecycle is destroyed, so collectState does not return before
    // then.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collect suspends for as long as its flow runs, so each flow needs its own child
        // coroutine; collecting them one after another in a single coroutine would keep the later
        // flows waiting.
        launch {
            fragment.keyboardStateViewModel.value.viewStateFlow.collect(CoinsEmitter(fragment))
        }

        launch {
            fragment.getKeyboardThemesViewModel().isLoading.collect(ThemeFlagEmitter(fragment))
        }

        launch {
            fragment.getKeyboardThemesViewModel().categories.collect(CategoriesEmitter(fragment))
        }

        launch {
            fragment.getKeyboardThemesViewModel().selectedCategoryPosition.collect(
                SelectedTabEmitter(fragment)
            )
        }

        launch {
            fragment.getKeyboardThemesViewModel().previewItems.collect(ThemeListEmitter(fragment))
        }

        launch {
            fragment.getKeyboardThemesViewModel().isInteractionBlocked.collect(
                LoaderEmitter(fragment)
            )
        }

        launch {
            fragment.getKeyboardThemesViewModel().customVariantState.collect(
                KeyboardTypeEmitter(fragment)
            )
        }
    }
}

private class CoinsEmitter(private val fragment: KeyboardThemesTabFragment) : FlowCollector<ToolbarCoinsBalanceViewModel.ViewState> {
    override suspend fun emit(value: ToolbarCoinsBalanceViewModel.ViewState) {
        fragment.binding.toolbar
            .coinsBalance
            .bindBalance(value)
    }
}

private class ThemeFlagEmitter(private val fragment: KeyboardThemesTabFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True submits an empty list, removing the not-enabled row; false submits exactly one
        // NotEnabledItem row.
        fragment.keyboardNotEnabledItemAdapter.submitList(
            if (value) emptyList()
            else listOf(NotEnabledItem)
        )
    }
}

private class CategoriesEmitter(private val fragment: KeyboardThemesTabFragment) : FlowCollector<List<KeyboardCategoryItemUi>> {
    override suspend fun emit(value: List<KeyboardCategoryItemUi>) {
        // Rebuilding the tabs reads the current selectedCategoryPosition value so the new tabs
        // open on that position; later position changes arrive through SelectedTabEmitter.
        fragment.binding.tabLayout
            .setTabs(
                value.map(
                    KeyboardCategoryItemUi::categoryName
                ),
                fragment.getKeyboardThemesViewModel().selectedCategoryPosition.value,
                ThemeSelectionFunction(fragment.getKeyboardThemesViewModel())
            )
    }
}

private class SelectedTabEmitter(private val fragment: KeyboardThemesTabFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.binding.tabLayout
            .selectTab(value)
    }
}

private class ThemeListEmitter(private val fragment: KeyboardThemesTabFragment) : FlowCollector<List<KeyboardItemUi>> {
    override suspend fun emit(value: List<KeyboardItemUi>) {
        fragment.previewsAdapter.submitList(value)
    }
}

private class LoaderEmitter(private val fragment: KeyboardThemesTabFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The loader is visible exactly while the emitted value is true.
        fragment.binding.installLoader.isVisible = value
    }
}

private class KeyboardTypeEmitter(private val fragment: KeyboardThemesTabFragment) : FlowCollector<AdPlacement?> {
    // A null placement hides both custom keyboard areas and shows the add button instead.
    override suspend fun emit(value: AdPlacement?) = with(fragment.binding) {
        customKeyboardBtnArea.isVisible = value == AdPlacement.DEFAULT
        customKeyboardBannerArea.isVisible = value == AdPlacement.BANNER
        addKeyboardThemeFab.isVisible = value == null

        // Clearing first keeps listeners from piling up across emissions; a null placement leaves
        // the list with no scroll listener.
        keyboardThemesList.clearOnScrollListeners()
        when (value) {
            // For example, DEFAULT shows only the button area, and scrolling slides that area
            // using btnAreaHeight; BANNER does the same with the banner area and bannerAreaHeight.
            AdPlacement.DEFAULT -> keyboardThemesList.addOnScrollListener(
                ViewSlideScrollListener(
                    view = customKeyboardBtnArea,
                    showHeight = KeyboardThemesTabFragment.btnAreaHeight
                )
            )
            AdPlacement.BANNER -> keyboardThemesList.addOnScrollListener(
                ViewSlideScrollListener(
                    view = customKeyboardBannerArea,
                    showHeight = KeyboardThemesTabFragment.bannerAreaHeight
                )
            )
            else -> {}
        }
    }
}
