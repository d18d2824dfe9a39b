package keyboard.themes

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView
import kotlin.math.abs

internal suspend fun ThemesBottomSheetView.paddingAdjust(value: Int) {
    // A negative offset becomes the top padding while the sheet is shown
    if (visibility == View.VISIBLE && value < 0) {
        val offset = ThemesBottomSheetView.DEFAULT_COUNT
        // With value -120 the top padding becomes 120, or 0 for an allowed host app.
        val appBarHeight = if (!isAllowedHostApp()) abs(value) else 0
        setPadding(paddingLeft, appBarHeight, paddingRight, paddingBottom)
    }
}
