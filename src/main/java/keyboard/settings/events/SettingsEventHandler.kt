/*
 * Acts as a one-argument function whose `$arity` chooses the job. It either forwards a settings
 * section click to the view model as a coroutine, or lists the work_spec_id values of the
 * dependency rows whose prerequisite_id equals the captured id. Any other `$arity` only casts its
 * inputs and returns Unit.
 */
package keyboard.settings.events

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.OnSettingsItemClickedCoroutine
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.preview.KeyboardThemeEditorPreview
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.launch
import keyboard.theme.preview.EditorFontItem
import settings.ui.SectionItem

class SettingsEventHandler(private val `$capture`: Any?, private val `$arity`: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (`$arity`) {
            0 -> {
                val settingsView = `$capture` as KeyboardSettingsView
                val item = p1 as SectionItem
                settingsView.settingsModel?.let {
                    // Launched in the model's own scope; when the view has no settings model, the
                    // click is dropped.
                    it.scope.launch { OnSettingsItemClickedCoroutine(item, it)() }
                }
                return Unit
            }
            1 -> {
                val id = `$capture` as String
                val db = p1 as SQLiteConnection
                val query = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?"
                val readInfo = db.prepare(query)
                try {
                    // Binds the captured id to the single placeholder; placeholders are numbered
                    // from 1.
                    readInfo.bindText(1, id)
                    val result = ArrayList<String>()
                    while (readInfo.step()) {
                        result.add(readInfo.getText(0))
                    }
                    // The list is empty when no row matches, and the statement is closed in the
                    // finally block both on return and on failure.
                    return result
                } finally {
                    readInfo.close()
                }
            }
            else -> {
                val settingsView = `$capture` as KeyboardThemeEditorPreview
                val item = p1 as EditorFontItem
                settingsView.viewModel?.let {
                }
                return Unit
            }
        }
    }
}
