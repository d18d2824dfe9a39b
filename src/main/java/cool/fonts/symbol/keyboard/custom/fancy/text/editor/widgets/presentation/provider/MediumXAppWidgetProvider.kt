/*
 * Widget provider that reports the Medium size; all other behaviour comes from XAppWidgetProvider.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.provider

import app.widget.XAppWidgetProvider
import widget.WidgetSize

class MediumXAppWidgetProvider : XAppWidgetProvider() {
    override fun getWidgetSize() = WidgetSize.Medium
}
