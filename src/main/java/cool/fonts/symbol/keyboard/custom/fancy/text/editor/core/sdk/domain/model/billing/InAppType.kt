package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing

/**
 * The kind of content an in-app purchase unlocks; its name travels as the purchase banner's
 * "inappType" argument.
 */
enum class InAppType {
    Font,
    Keyboard,
    Theme,
    Icons,
    Story,
    Highlights,
}
