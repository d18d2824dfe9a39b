package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import analytics.events2.KeyboardLayoutTappedEvent
import app.keyboard.layout.KeyboardLatinLayout

internal class OnChangeLatinLayoutDataCoroutine(
    private val presenter: KeyboardSettingsPresenter
) {
    suspend operator fun invoke() {
        // Every layout is saved, enabled or not, in the current state's order.
        presenter.connectivityChecker.saveLatinLayouts(
            list = presenter.stateHolder.flow.value.latinLayouts.map {
                KeyboardLatinLayout(
                    id = it.id,
                    layoutName = it.latinLayoutName,
                    enabled = it.isEnabled
                )
            }
        )

        // Only the first enabled layout is reported; if none is enabled, nothing is tracked.
        presenter.stateHolder.flow.value.latinLayouts
            .firstOrNull { it.isEnabled }
            ?.let { item ->
                KeyboardLayoutTappedEvent(
                    layoutName = item.latinLayoutName
                )
            }
            ?.let { event ->
                presenter.analytics.track(event)
            }

    }
}
