/*
 * Packs four unrelated callbacks behind one function type, selected by _id, with target supplying
 * the receiver. Case 0 refreshes one row of the fragment's second adapter for a positional
 * rollback event. Case 1 runs an optional validator and returns its result. Case 2 resets the
 * recorded stroke's point count to zero. Any other id deletes the WorkProgress rows for the work
 * spec id held in target.
 */
package keyboard.languages.lambdas

import androidx.sqlite.SQLiteConnection
import app.gesture.GlideTypingManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesViewModel
import util.Validator

internal class LanguagesSwitchCallback(
    private val target: Any?,
    private val _id: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? =
        when (_id) {
            0 -> {
                val fragment = target as KeyboardSettingsLanguagesFragment
                val event = arg as KeyboardSettingsLanguagesViewModel.RollbackItemUi
                // Other RollbackItemUi subtypes are accepted but change nothing.
                if (event is KeyboardSettingsLanguagesViewModel.RollbackItemUi.RollbackItemPosition) {
                    fragment.dragAndDropAdapter2.notifyItemChanged(event.position)
                }
                Unit
            }

            1 -> {
                // A null validator accepts every value by returning true.
                val validator = target as Validator?
                if (validator != null) validator.validate(arg) else true
            }

            2 -> {
                val manager = target as GlideTypingManager
                arg as Boolean
                manager.gestureTracker.stroke.pointCount = 0
                Unit
            }

            else -> {
                val workSpecId = target as String
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("DELETE from WorkProgress where work_spec_id=?")
                // The finally block closes the statement even when binding or stepping throws.
                try {
                    statement.bindText(1, workSpecId)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
}
