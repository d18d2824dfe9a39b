package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import android.view.View

/**
 * Shows the progress view of [GarmeLixFragment] while loading and hides it otherwise.
 */
class GarmeLixProgressLambda(private val fragment: GarmeLixFragment) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress view takes no layout space.
        fragment.binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
