/*
 * Keeps the preview container's visibility in step with every IME state the service emits.
 */
package app.keyboard.text

import android.view.View
import app.keyboard.presentation.ImeState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the preview container's visibility from the active tab and keyboard state.
 */

class ToolbarVisibilityCollector(private val inputManager: TextInputManagerImpl) {
    class ViewVisibilityUpdater(private val inputManager: TextInputManagerImpl) :
        FlowCollector<ImeState> {
        override suspend fun emit(value: ImeState) {
            val state: ImeState = value
            // The container is visible only when three things all hold. The tab must be fonts,
            // sticker fonts, themes or settings. The mode must be characters, symbols, symbols2 or
            // editing. KeyVariationPolicy must allow the variation. For example, FONTS in
            // CHARACTERS mode shows it, but FONTS in any other mode hides it. A null container is
            // skipped.
            inputManager.previewContainer?.visibility = when {
                (state.activeTab == ExtendTab.FONTS || state.activeTab == ExtendTab.STICKER_FONTS ||
                        state.activeTab == ExtendTab.THEMES || state.activeTab == ExtendTab.SETTINGS) &&
                        (state.keyboardMode == KeyboardMode.CHARACTERS || state.keyboardMode == KeyboardMode.SYMBOLS ||
                                state.keyboardMode == KeyboardMode.SYMBOLS2 || state.keyboardMode == KeyboardMode.EDITING) &&
                        KeyVariationPolicy.allows(state.keyVariation) -> View.VISIBLE

                else -> View.GONE
            }
        }
    }

    suspend fun run(): Nothing {
        inputManager.service.imeState.collect(ViewVisibilityUpdater(inputManager))
    }
}
