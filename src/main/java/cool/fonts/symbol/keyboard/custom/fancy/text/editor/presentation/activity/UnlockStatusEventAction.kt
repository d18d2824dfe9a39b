/*
 * Records the given keyboard layout's name as an analytics user property on each call.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import analytics3.KeyboardLayoutProperty
import app.keyboard.layout.KeyboardLatinLayout

class UnlockStatusEventAction(private val viewModel: MainActivityViewModel) {

    suspend operator fun invoke(status: KeyboardLatinLayout) {

        viewModel.analyticInteractor.setUserProperty(KeyboardLayoutProperty(status.latinLayoutName))
    }
}
