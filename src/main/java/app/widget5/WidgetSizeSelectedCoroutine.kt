package app.widget5

import app.theme.widget.MelvoVik

/**
 * Saves the selected widget size and pins or updates the widget with it.
 */
internal class WidgetSizeSelectedCoroutine(
    private val selectedSize: MelvoVik,
    private val viewModel: ThemeSetupWidgetsTabViewModel
) {

    suspend operator fun invoke() {
        // The size is saved first, so the stored choice is already set when the widget is pinned
        // or updated.
        viewModel.melvoVikObserver.addItem(selectedSize)
        viewModel.appWidgetProvider.pinOrUpdateWidget(selectedSize)
    }
}
