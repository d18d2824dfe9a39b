/*
 * Feeds each emitted list to the fragment's adapter through submitList. The unchecked cast to
 * List<SectionItem> does not check the elements themselves.
 */
package app.settings.sections

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections.KeyboardSettingsSectionsFragment
import settings.ui.SectionItem

internal class SectionsListObserver(
    private val fragment: KeyboardSettingsSectionsFragment,
) : Function1<List<Any>, Unit> {
    override fun invoke(list: List<Any>) {
        fragment.keyboardSettingsAdapter.submitList(list as List<SectionItem>)
    }
}
