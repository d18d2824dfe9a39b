package keyboard.settings.events

import analytics.events2.FontOrderChangedEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import s50.d3_2
import q50.a_2

class SettingsItemHandler(private val `$capture`: Any?, private val `$arity`: Int) :
    (Any?) -> Any? {

    /**
     * The arity chosen at construction picks the branch. Each branch casts the capture and the
     * argument to its own types, so a mismatched pair throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? =
        when (`$arity`) {
            0 -> {
                val settingsView = `$capture` as KeyboardSettingsView
                val position = p1 as Int
                settingsView.settingsModel?.let { viewModel ->
                    val item = viewModel.uiStateHolder.uiState.value.fontItems[position]
                    viewModel.analytics.logEvent(FontOrderChangedEvent(item.id))
                }
                Unit
            }
            else -> {
                val acronyms = `$capture` as d3_2
                val addTo = p1 as a_2
                a_2.a(addTo, "first", acronyms.a.descriptor)
                a_2.a(addTo, "second", acronyms.b.descriptor)
                a_2.a(addTo, "third", acronyms.c_5.descriptor)
                Unit
            }
        }
}
