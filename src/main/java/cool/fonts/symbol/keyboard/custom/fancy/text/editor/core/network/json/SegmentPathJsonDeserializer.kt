package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.json

/**
 * Declares no members or constructor parameters and holds no state.
 */
class SegmentPathJsonDeserializer
