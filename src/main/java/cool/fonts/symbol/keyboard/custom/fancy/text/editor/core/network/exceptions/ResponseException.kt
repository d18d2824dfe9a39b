/*
 * An IOException subtype that carries neither message nor cause.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions

import java.io.IOException

class ResponseException : IOException()
