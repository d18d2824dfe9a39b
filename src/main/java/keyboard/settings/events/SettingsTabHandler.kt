package keyboard.settings.events

import com.google.android.material.tabs.TabLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.OnChangeLatinLayoutDataCoroutine
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment
import d50.g_2
import n6.b_2
import settings.ui.LatinLayoutItemUi

class SettingsTabHandler(private val `$capture`: Any?, private val `$arity`: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (`$arity`) {
            0 -> {
                val settingsView = `$capture` as KeyboardSettingsView
                val item = p1 as LatinLayoutItemUi
                settingsView.settingsModel?.let { viewModel ->
                    val layouts = viewModel.uiStateHolder.uiState.value.latinLayouts.map { layout ->
                        LatinLayoutItemUi.copyWithEnabled(layout, isEnabled = layout == item)
                    }
                    val state = viewModel.mutableState
                    // compare-and-set retry until the new layout list is stored
                    while (true) {
                        val value = state.value
                        // Each attempt copies the value just read, so only latinLayouts changes
                        // and the other fields keep their latest contents.
                        if (state.a(value, value.copy(latinLayouts = layouts))) break
                    }
                    g_2.c(
                        viewModel.scope,
                        viewModel.moduleProvider.getThemeRepository(),
                        null,
                        OnChangeLatinLayoutDataCoroutine(viewModel, null),
                        2,
                    )
                }
                Unit
            }
            1 -> {
                val id = `$capture` as String
                val db = p1 as b_2
                // The query returns a single value: 1 when no dependency of this work spec has a
                // prerequisite whose state is not 2, and 0 otherwise.
                val query = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
                val readInfo = db.V(query)
                try {
                    readInfo.b0(1, id)
                    // A nonzero value gives true. If no row comes back, the result is false.
                    if (readInfo.S()) {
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
                    val index = tab.d
                    val flag = selectedCategoryPositionFlag
                    // Loops until a accepts the swap from the value just read to the tab's index.
                    while (true) {
                        val current = flag.value
                        if (flag.a(current, index)) break
                    }
                    // The same index is also stored under "selected_category_position" in
                    // savedStateHandle.
                    savedStateHandle.b("selected_category_position", index)
                }
                Unit
            }
        }
}
