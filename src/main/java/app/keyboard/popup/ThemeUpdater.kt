package app.keyboard.popup

import android.view.View

import app.ui.permission.dpToPxFloat
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each emitted theme to the shared paint and drawables. Redraws only when visible, because
 * showAt invalidates on show anyway.
 */
class ThemeUpdater(private val view: KeyPopupView) : FlowCollector<Theme> {

    override suspend fun emit(value: Theme) {
        val keyBackground = value.resolve(Theme.Keys.POPUP_BACKGROUND).toColor()

        // Background color
        view.backgroundDrawable.setTint(keyBackground.argb)
        // Elevation is applied again on every theme emission.
        view.setElevation(dpToPxFloat(2f))

        // Icon tint
        view.iconDrawable?.setTint(value.resolve(Theme.Keys.POPUP_FOREGROUND).toColor().argb)

        // Text color
        view.textPaint.color = value.resolve(Theme.Keys.POPUP_FOREGROUND).toColor().argb

        // Refresh view if visible
        if (view.visibility == View.VISIBLE) {
            view.invalidate()
        }
    }
}
