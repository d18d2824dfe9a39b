/*
 * Callbacks for widget start and stop, text messages, and opening the get-coins screen.
 */
package app.sdk.widget

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource

interface WidgetActionListener {
    fun onStart2()
    fun onMessage(message: String)
    fun onOpenGetCoins(source: OpenGetCoinsScreenSource)
    fun onStop2()
}
