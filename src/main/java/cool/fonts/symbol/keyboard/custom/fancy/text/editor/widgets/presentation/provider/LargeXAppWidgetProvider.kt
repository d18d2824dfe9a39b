/*
 * Widget provider that reports the Large size; all other behaviour comes from XAppWidgetProvider.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.provider

import app.widget.XAppWidgetProvider
import widget.WidgetSize

class LargeXAppWidgetProvider: XAppWidgetProvider() {
    override fun getWidgetSize() = WidgetSize.Large
}
