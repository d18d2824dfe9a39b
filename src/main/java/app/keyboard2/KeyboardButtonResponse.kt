package app.keyboard2

/** A keyboard button as the CMS keyboard JSON gives it, under the name the keyboard response uses. */
typealias KeyboardButtonResponse = CMSKeyboardButtonResponse
