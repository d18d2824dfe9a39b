package keyboard.input

import app.keyboard.text2.Key

/**
 * Filter interface for keyboard key events.
 */
interface KeyFilter {
    /**
     * Determines if a key event should be processed.
     * 
     * @param key The key to check
     * @return true if the key should be processed, false to ignore it
     */
    fun isKeyAllowed(key: Key): Boolean
}
