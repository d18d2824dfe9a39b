/*
 * A clipboard outcome is either the single Success object or a Failure that carries its
 * ClipBoardException.
 */
package app.clipboard.result

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ClipBoardException

/**
 * Result type for clipboard operations.
 */
sealed interface ClipResult {

    object Success : ClipResult

    data class Failure(val exception: ClipBoardException) : ClipResult

}
