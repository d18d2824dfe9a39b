/*
 * Handles two tab clicks chosen by branch: a category tab selection on the icon packs tab, and the
 * themes button on the smartbar.
 */
package app.binding

import android.content.res.Configuration
import android.view.View
import ui.focus.showCenteredToast
import com.google.android.material.tabs.TabLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.smartbar.SmartbarView
import kotlinx.coroutines.flow.update
import tabs.ExtendTab

class TabSelectedLambda(private val branch: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                target as IconPacksTabFragment
                p1 as TabLayout.Tab
                val viewModel = target.viewModel
                val position = p1.position
                viewModel.selectedCategory.update { position }
                // Uses the same saved-state key as the index-based selection path, so both paths
                // restore the same category.
                viewModel.savedStateHandle["selected_category_position"] = position
                return Unit
            }
            else -> {
                target as SmartbarView
                p1 as View
                // In landscape the click only shows a hint toast and changes no selection.
                if (target.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    target.context.showCenteredToast(R.string.keyboards_settings_rotate_screen_hint)
                } else {
                    target.eventListenerRef.get()?.onSectionSelected(ExtendTab.THEMES)
                    // The listener is told on every portrait click, but the button states are only
                    // flipped when themes isn't already selected.
                    if (!target.binding.themesButton.isSelected) {
                        target.setThemesSelected(true)
                        target.setSettingsSelected(false)
                    }
                }
                return Unit
            }
        }
    }
}
