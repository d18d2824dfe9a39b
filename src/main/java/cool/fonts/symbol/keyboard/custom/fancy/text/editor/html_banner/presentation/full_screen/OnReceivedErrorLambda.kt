/*
 * When the page fails to load, the banner URL is rebuilt through reduceUrl.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

class OnReceivedErrorLambda(
    private val viewModel: GarmeLixViewModel
) {
    suspend fun invoke() {
        viewModel.reduceUrl()
    }
}
