/*
 * Works as a one-argument function with three jobs chosen by `$arity`: choosing a Latin layout,
 * checking the dependency table for one work item, and saving the selected category tab. The first
 * and last jobs store their value with a compare-and-set loop. If another write lands in between,
 * the loop reads the state again rather than overwriting it with a stale copy.
 */
package keyboard.settings.events

import com.google.android.material.tabs.TabLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.OnChangeLatinLayoutDataCoroutine
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.launch
import settings.ui.LatinLayoutItemUi

class SettingsTabHandler(private val `$capture`: Any?, private val `$arity`: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (`$arity`) {
            0 -> {
                val settingsView = `$capture` as KeyboardSettingsView
                val item = p1 as LatinLayoutItemUi
                // Every layout equal to the chosen item becomes enabled and all others are
                // disabled. This list is built from uiState once, before the loop, while the other
                // state fields come from the latest value.
                settingsView.settingsModel?.let { viewModel ->
                    val layouts = viewModel.uiState.value.layoutItems.map { layout ->
                        layout.copyWithEnabled(isEnabled = layout == item)
                    }
                    val state = viewModel.state
                    // compare-and-set retry until the new layout list is stored
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(value, value.copy(layoutItems = layouts))) break
                    }
                    // Launched on the dispatcher returned by getThemeRepository(), only after the
                    // new list has been stored.
                    viewModel.scope.launch(viewModel.dispatcherProvider.getThemeRepository()) {
                        OnChangeLatinLayoutDataCoroutine(viewModel)()
                    }
                }
                Unit
            }
            1 -> {
                val id = `$capture` as String
                val db = p1 as SQLiteConnection
                // The query yields 1 when no dependency row of this id has a prerequisite whose
                // state differs from 2, and 0 otherwise, so the result is true only in the first
                // case. A query that returns no row gives false.
                val query = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
                val readInfo = db.prepare(query)
                try {
                    readInfo.bindText(1, id)
                    if (readInfo.step()) {
                        val count = readInfo.getLong(0).toInt()
                        count != 0
                    } else {
                        false
                    }
                } finally {
                    readInfo.close()
                }
            }
            else -> {
                val fragment = `$capture` as KeyboardThemesTabFragment
                val tab = p1 as TabLayout.Tab
                fragment.keyboardThemesViewModel.run {
                    val index = tab.position
                    val flag = _selectedCategoryPosition
                    while (true) {
                        val current = flag.value
                        if (flag.compareAndSet(current, index)) break
                    }
                    // Also written to the saved state under this key, alongside the flow value set
                    // above.
                    savedStateHandle["selected_category_position"] = index
                }
                Unit
            }
        }
}
