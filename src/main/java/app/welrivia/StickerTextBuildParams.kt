/*
 * Carries text, paint, line width, line height and an editor package name as one data-class value.
 */
package app.welrivia

import android.text.Editable
import android.text.TextPaint

data class StickerTextBuildParams(
    val text: Editable,
    val textPaint: TextPaint,
    val maxLineWidth: Int,
    val lineHeight: Int,
    val editorPackageName: String
)
