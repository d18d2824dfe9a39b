/*
 * Checked IOException; because a null cause is passed explicitly, a later initCause throws
 * IllegalStateException.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

import java.io.IOException

class LoadFileException : IOException(null, null)
