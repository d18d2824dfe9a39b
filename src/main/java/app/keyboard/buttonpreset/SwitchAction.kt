/*
 * Runs one of three unrelated actions chosen by id, casting arg and value to the types that action
 * needs, so a mismatched type throws ClassCastException. Id 0 sends a key background transparency
 * to the editor view model, id 1 reads prerequisite work outputs from a database connection, and
 * any other id toggles a font header view.
 */
package app.keyboard.buttonpreset

import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.WelriViaHeaderView
import fontanalytics.KbFontsMenuTappedEvent
import kotlinx.coroutines.launch
import app.theme.source.FontSet

class SwitchAction(private val arg: Any, private val id: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                val intValue = value as Int
                (arg as KeyboardThemeEditorKeysFragment).viewModel.apply {
                    viewModelScope.launch {
                        keyBgTransparencyChanged(intValue)
                    }
                }
                return Unit
            }
            1 -> {
                val id = arg as String
                val sql = value as SQLiteConnection
                // Collects the output Data of each work spec that the spec with id arg depends on,
                // one entry per row.
                val stringFindOutputDataSql = sql.prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)")
                val result = mutableListOf<Any>()
                try {
                    stringFindOutputDataSql.bindText(1, id)
                    while (stringFindOutputDataSql.step()) {
                        result.add(Data.fromByteArray(stringFindOutputDataSql.getBlob(0)))
                    }
                } finally {
                    // Closes the statement even when binding or stepping throws.
                    stringFindOutputDataSql.close()
                }
                return result
            }
            else -> {
                (arg as WelriViaHeaderView).apply {
                    // Checked before toggling, so the tap event is tracked only when the header is
                    // about to expand.
                    if (!expanded) {
                        viewModel?.analyticInteractor?.track(KbFontsMenuTappedEvent(FontSet.STICKER_FONTS))
                    }
                    toggleExpanded()
                }
                return Unit
            }
        }
    }
}
