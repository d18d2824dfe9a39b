/*
 * Lazy initializer for the fragment's view model. It asks Koin for a HighlightSelectorViewModel
 * owned by the fragment, built with the parameters that the given function produces.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder

internal class ViewModelProviderFunction(
    private val owner: Fragment,
    private val parameters: () -> ParametersHolder
) : () -> HighlightSelectorViewModel {
    override fun invoke(): HighlightSelectorViewModel =
        owner.getViewModel(parameters = parameters)
}
