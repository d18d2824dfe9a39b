/*
 * Handles a tap on a key-shape preview by logging its title, then records the selection and
 * updates the preview, in that order, on the view model's default dispatcher.
 */
package app.keyboard.buttonpreset

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Bind event of button preset's select
 */
internal class KeyShapeSelectHandler(
	private val fragment: KeyboardThemeEditorKeysFragment,
) : (ButtonPreviewUi) -> Unit {
	override fun invoke( previewUi: ButtonPreviewUi ) {
		val viewModel = fragment.viewModel
		AppLogger.d(
			"[Global Fonts][KeyboardThemeEditor] onSelectKeyShape ${previewUi.title}"
		)
		// Running in viewModelScope ties this work to the view model's lifetime rather than to the
		// fragment's view.
		viewModel.viewModelScope.launch(
			viewModel.dispatcherProvider.default()
		) {
			viewModel.selectKeyShape( previewUi )
			viewModel.previewButtonShape( previewUi )
		}
	}
}
