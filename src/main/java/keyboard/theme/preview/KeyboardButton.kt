/*
 * Names keyboard button kinds, each paired with a string slug. Three slugs are plural, naming
 * button groups.
 */
package keyboard.theme.preview

enum class KeyboardButton(val slug: String) {
    BACKSPACE("backspaceButton"),
    EMOJI("emojiButton"),
    EXTRA_SYMBOLS_SET("extraSymbolsSetButtons"),
    KEYBOARD("keyboardButtons"),
    NEXT_KEYBOARD("nextKeyboardButton"),
    NUMBERS_SET("numbersSetButtons"),
    RETURN("returnButton"),
    SHIFT("shiftButton"),
    SPACE("spaceButton"),
    EMPTY("");
}
