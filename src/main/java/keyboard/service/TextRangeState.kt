/*
 * Mutable holder of an offset and three optional text ranges, starting at zero and null.
 */
package keyboard.service

import app.keyboard.compose.TextSelection

class TextRangeState {

    var offset = 0

    var composingRange: TextSelection? = null

    var selectionRange: TextSelection? = null

    var snapshotRange: TextSelection? = null

}
