package app.keyboard.text2

/** The key renderer of the text keyboards, under the name the sticker keyboard view uses. */
typealias KeyboardRenderer = TextKeyRenderer
