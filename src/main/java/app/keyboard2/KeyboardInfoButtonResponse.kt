package app.keyboard2

/** A keyboard button's resolved CMS images and colours under the name the keyboard info uses. */
typealias KeyboardInfoButtonResponse = CMSKeyboardInfoButtonResponse
