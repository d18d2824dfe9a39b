/*
 * Forwards a back press on the full-screen banner to the view model's back navigation.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

internal class OnBackPressedAction(
    private val viewModel: GarmeLixViewModel,
) {

    suspend operator fun invoke() {
        viewModel.navigateBack()
    }
}
