/*
 * Forwards each emitted list of filter items to the fragment's adapter, which diffs it against the
 * rows already shown.
 */
package app.clicks

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterFragment

class ItemsObserver(
    val fragment: WidgetFilterFragment
) : (List<WidgetFilterItemUi>) -> Unit {
    override fun invoke(list: List<WidgetFilterItemUi>) {
        fragment.widgetFilterAdapter.submitList(list)
    }
}
