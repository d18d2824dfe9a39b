/*
 * Declares a separate provider class that inherits FontsAppWidgetProvider's behaviour without
 * adding or overriding anything.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget

import app.appwidget.FontsAppWidgetProvider

class SmallAppWidgetProvider : FontsAppWidgetProvider()
