/*
 * Dispatches on taskType. 0 marks the quote string in payload as shown in widget_quote. 1 hands a
 * picked ThemeColor to the payload fragment's view model. Any other value shows or hides the
 * payload header view: true makes it VISIBLE, false makes it GONE.
 */
package app.melvovik

import android.view.View
import app.keyboard.buttonpreset.KeyboardThemeEditorKeysFragment
import colorpicker.ThemeColor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.WelriViaHeaderView
import androidx.sqlite.SQLiteConnection

class QuoteTask(val payload: Any?, val taskType: Int) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        return when (taskType) {
            0 -> {
                (((p as SQLiteConnection).prepare("UPDATE widget_quote SET shown = 1 WHERE quote = ?"))
                    .apply { try {
                        bindText(1, payload as String)
                        // A quote that matches no row updates nothing and raises no error.
                        step()
                    } finally {
                        close() } })
                Unit
            }
            1 -> {
                val scaledTextColorsResId = p as ThemeColor
                val viewModel = (payload as KeyboardThemeEditorKeysFragment).viewModel
                // Applies the picked color from the view model's coroutine scope.
                viewModel.onKeyboardColorChanged(scaledTextColorsResId)
                Unit
            }
            else -> (payload as WelriViaHeaderView).setVisibility(if (p as Boolean) View.VISIBLE else View.GONE)
        }
    }
}
