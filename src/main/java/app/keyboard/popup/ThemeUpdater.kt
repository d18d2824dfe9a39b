/*
 * Applies each emitted Theme to a KeyPopupView. The popup background colour tints only the default
 * rounded background, not a custom one, and the foreground colour tints the more-icon and the
 * label paint. Elevation is set to 2dp, and only a visible popup is invalidated.
 */
package app.keyboard.popup

import android.view.View

import app.ui.permission.dpToPxFloat
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import kotlinx.coroutines.flow.FlowCollector

class ThemeUpdater(private val view: KeyPopupView) : FlowCollector<Theme> {

    override suspend fun emit(value: Theme) {
        val keyBackground = value.resolve(Theme.Keys.POPUP_BACKGROUND)

        // Background color
        view.backgroundDrawable.setTint(keyBackground.color)
        view.setElevation(2f.dpToPxFloat())

        // Icon tint
        view.iconDrawable?.setTint(value.resolve(Theme.Keys.POPUP_FOREGROUND).color)

        // Text color
        view.textPaint.color = value.resolve(Theme.Keys.POPUP_FOREGROUND).color

        // Refresh view if visible
        if (view.visibility == View.VISIBLE) {
            view.invalidate()
        }
    }
}
