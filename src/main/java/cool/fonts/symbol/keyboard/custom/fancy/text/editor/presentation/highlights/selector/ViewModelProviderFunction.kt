package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector

import androidx.lifecycle.LifecycleOwner

/**
 * Parameters are handed on as a function rather than a value, so args are not read when this
 * object is built.
 */
internal class ViewModelProviderFunction(
    private val owner: LifecycleOwner,
    private val parameters: () -> Any?
) : () -> HighlightSelectorViewModel {
    override fun invoke(): HighlightSelectorViewModel =
        kotlin.random.d.i(owner, HighlightSelectorViewModel::class, null, parameters)
}
