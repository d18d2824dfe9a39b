/*
 * Saves the current layout items through the interactor, then reports the first enabled layout to
 * analytics.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.layout

import analytics.events2.KeyboardLayoutTappedEvent
import app.keyboard.layout.KeyboardLatinLayout

internal suspend fun KeyboardLatinLayoutViewModel.onChangeData() {

    val layouts = state.value.items.map {
        KeyboardLatinLayout(
            it.id,
            it.latinLayoutName,
            it.isEnabled
        )
    }

    keyboardLatinLayoutInteractor.saveLayouts(layouts)

    // find picks the first enabled item; when none is enabled the event is skipped, but loaded is
    // still reset.
    val selectedItem = state.value.items.find { it.isEnabled }

    if(selectedItem != null){
        analyticInteractor.logEvent(
            KeyboardLayoutTappedEvent(
                selectedItem.latinLayoutName
            )
        )
    }
    loaded = false
}
