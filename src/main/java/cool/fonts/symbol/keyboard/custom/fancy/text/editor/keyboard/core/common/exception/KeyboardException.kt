/*
 * Open unchecked exception that subclasses extend; it always hands RuntimeException a null message
 * and a null cause.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.common.exception

open class KeyboardException(): RuntimeException(null, null)
