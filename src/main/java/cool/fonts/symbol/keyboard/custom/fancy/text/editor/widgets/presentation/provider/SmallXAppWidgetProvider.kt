/*
 * Widget provider that reports the Small size; all other behaviour comes from XAppWidgetProvider.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.provider

import app.widget.XAppWidgetProvider
import widget.WidgetSize

class SmallXAppWidgetProvider: XAppWidgetProvider() {
    override fun getWidgetSize() = WidgetSize.Small
}
