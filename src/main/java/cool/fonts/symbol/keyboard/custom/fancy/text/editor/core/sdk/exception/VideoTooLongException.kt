package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

/** The too-long-video failure under the name the story screens check for. */
typealias VideoTooLongException = TooLongVideoException
