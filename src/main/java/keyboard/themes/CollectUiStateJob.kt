/*
 * Binds the themes bottom sheet's views to the presenter's flows while its lifecycle is at least
 * STARTED. Two child coroutines run side by side: one feeds item lists to the adapter and
 * selection state, the other toggles the progress indicator. repeatOnLifecycle cancels both below
 * STARTED, relaunches them on return, and suspends until the lifecycle is destroyed.
 */
package keyboard.themes

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.keyboard.theme6.DefaultKeyboardThemePreviewUi
import app.keyboard.theme6.RealKeyboardThemePreviewUi
import kotlin.collections.firstOrNull

internal suspend fun ThemesBottomSheetView.collectUiState() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

        launch {
            keyboardThemesPresenter.keyboardThemeItems.collect(object : FlowCollector<List<Any>> {
                override suspend fun emit(value: List<Any>) {

                    // Items of any other type are dropped, so only real theme previews reach the
                    // adapter.
                    val realThemes = value.filterIsInstance<RealKeyboardThemePreviewUi>()
                    themesAdapter.submitList(realThemes)

                    // A list without a default preview counts as not selected.
                    val isDefschemeSelected =
                        value.filterIsInstance<DefaultKeyboardThemePreviewUi>().firstOrNull()?.isSelected ?: false
                    updateThemeSelection(isDefschemeSelected)

                    // The empty state shows when no real themes remain, even if a default preview
                    // exists.
                    binding.emptyStateContainer.visibility = if (realThemes.isNotEmpty()) View.GONE else View.VISIBLE
                }
            })
        }

        launch {
            keyboardThemesPresenter.loading.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    binding.ltaProgress.visibility = if (value) View.VISIBLE else View.GONE
                }
            })
        }

    }
}
