/*
 * Parses this string with Color.parseColor through wrapSyncError, passing an error message and
 * defaultValue.
 */
package keyboard.theme.preview

import android.graphics.Color
import ui.focus.wrapSyncError

fun String.parseHex(defaultValue: Int): Int =
    wrapSyncError("incorrect hex $this", defaultValue) { Color.parseColor(this) }
