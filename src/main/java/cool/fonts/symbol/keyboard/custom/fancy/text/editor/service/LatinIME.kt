package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import app.keyboard.service.KeyboardInputService

/**
 * Adds nothing of its own; all behavior comes from KeyboardInputService.
 */
class LatinIME : KeyboardInputService()
