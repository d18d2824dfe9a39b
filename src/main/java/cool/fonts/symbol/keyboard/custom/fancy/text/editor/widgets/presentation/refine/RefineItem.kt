/*
 * Models the refine list rows as a sealed hierarchy. Each subtype passes its adapter view type to
 * the base class: sort section, section title, or filter item.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.ui.handlers.FilterSection
import widget.WidgetFilter

sealed class RefineItem(val viewType: Int) {
    class SortSection protected constructor() : RefineItem(0)

    data class SectionTitle(
        val titleResId: Int = R.string.widgets_refine_title_filter_by,
    ) : RefineItem(FilterSection.SectionTitle.ordinal)

    data class FilterItem(
        val type: WidgetFilter,
        val selectedCountString: String = "",
    ) : RefineItem(FilterSection.FilterItem.ordinal)
}
