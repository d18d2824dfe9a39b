/*
 * Pipes the view model's preview lists into the dialog's adapter through ListCollector.
 */
package app.theme.widgetsize

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.widgets.size.MelvoVikSizeSelectBottomSheetDialog
import kotlinx.coroutines.launch

suspend fun MelvoVikSizeSelectBottomSheetDialog.collectState() {
    // Suspends until the view is destroyed, cancelling collection on stop and restarting it on
    // start.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            viewModel.previewState.collect(ListCollector(this@collectState))
        }
    }
}
