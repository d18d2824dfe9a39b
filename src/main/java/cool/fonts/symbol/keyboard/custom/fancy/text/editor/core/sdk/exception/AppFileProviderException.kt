/*
 * Unchecked error with a fixed message and an optional IOException as cause.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

import java.io.IOException

class AppFileProviderException (e: IOException? = null) : RuntimeException("AppFileProvider wrong path", e)
