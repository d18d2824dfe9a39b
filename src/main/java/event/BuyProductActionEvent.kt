/*
 * An event that carries an OnBuyProductAction and is visible only within this module.
 */
package event

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.OnBuyProductAction

internal class BuyProductActionEvent(val value: OnBuyProductAction) : Event
