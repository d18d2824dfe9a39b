/*
 * Lists the refine filters, each with a title string resource.
 */
package widget

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

enum class WidgetFilter(val titleResId: Int) {
    TYPE(R.string.widgets_refine_filter_type),
    COLOR(R.string.widgets_refine_filter_colors),
    STYLE(R.string.widgets_refine_filter_style);

    companion object {
        /**
         * Matches the enum name case-insensitively, so "color" gives COLOR; null or unknown input
         * gives null.
         */
        fun fromName(typeName: String?): WidgetFilter? {
            return entries.find { it.name.equals(typeName, ignoreCase = true) }
        }
    }
}
