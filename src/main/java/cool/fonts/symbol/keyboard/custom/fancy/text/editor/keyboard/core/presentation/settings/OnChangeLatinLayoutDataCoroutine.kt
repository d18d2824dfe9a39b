/*
 * Saves the enabled state of each Latin layout item held in the settings state. Then it reports an
 * analytics event naming the first enabled layout, if there is one.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import analytics.events2.KeyboardLayoutTappedEvent
import app.keyboard.layout.KeyboardLatinLayout

internal class OnChangeLatinLayoutDataCoroutine(
    private val presenter: SettingsViewModel
) {
    suspend operator fun invoke() {
        presenter.keyboardLatinLayoutInteractor.saveToggles(
            ArrayList(presenter.state.value.layoutItems.map {
                KeyboardLatinLayout(
                    id = it.id,
                    latinLayoutName = it.latinLayoutName,
                    isEnabled = it.isEnabled
                )
            })
        )

        // Only the first enabled item is reported. When no item is enabled, the chain yields null
        // and nothing is tracked.
        presenter.state.value.layoutItems
            .firstOrNull { it.isEnabled }
            ?.let { item ->
                KeyboardLayoutTappedEvent(
                    layoutName = item.latinLayoutName
                )
            }
            ?.let { event ->
                presenter.analyticInteractor.track(event)
            }

    }
}
