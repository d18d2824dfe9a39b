/*
 * Moves the settings view down by the size of a negative height while the view is visible. For
 * example, a height of -120 gives a top padding of 120, or 0 when isGoogleHostApp() is true. Any
 * other height changes nothing.
 */
package keyboard.settings.events

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import kotlin.math.abs

class PaddingUpdateCoroutine(
    private val settingsView: KeyboardSettingsView
) {
    suspend operator fun invoke(height: Int) {
        if (settingsView.visibility == View.VISIBLE && height < 0) {
            val topPadding = if (settingsView.isGoogleHostApp()) 0 else abs(height)
            settingsView.setPadding(
                settingsView.paddingLeft,
                topPadding,
                settingsView.paddingRight,
                settingsView.paddingBottom
            )
        }
    }
}
