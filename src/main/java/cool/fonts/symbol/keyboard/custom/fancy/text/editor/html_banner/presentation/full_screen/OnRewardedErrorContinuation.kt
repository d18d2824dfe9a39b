/*
 * Forwards a rewarded video error to onRewardedError with null and returns its result.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

class OnRewardedErrorContinuation(
    private val viewModel: GarmeLixViewModel,
) {
    suspend fun invokeSuspend(`$result`: Any?): Any? {
        return viewModel.onRewardedError(null)
    }
}
