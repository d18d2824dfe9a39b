/*
 * Names three keyboard layouts, each paired with a lowercase string key.
 */
package app.keyboard.model

enum class KeyboardLayout(val key: String) {

    NONE("none"),
    SYMBOLS("symbols"),
    LETTERS("letters");
}
