/*
 * Builds an object chosen by kind when invoked. Kind 0 casts target to the sections fragment and
 * builds the settings adapter, whose item clicks go to SectionsActionHandler with kind 0. Any
 * other kind casts target to the database implementation and wraps it in IconWidgetDaoImpl.
 */
package app.settings.sections

import app.melvovik.IconWidgetDaoImpl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections.KeyboardSettingsSectionsFragment
import keyboard.settings.events.SettingsAdapter as KeyboardSettingsAdapter
import settings.ui.SectionItem

/**
 * Creates a lazily initialised value: the sections adapter for kind 0, otherwise the DAO of the database.
 */
internal class LazyProvider(
    private val target: Any,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Target must be the type the kind expects, or the cast throws ClassCastException. For
        // kind 0, requireContext throws if the fragment is not attached.
        return when (kind) {
            0 -> {
                val t = target as KeyboardSettingsSectionsFragment
                KeyboardSettingsAdapter(
                    context = t.requireContext(),
                    onItemClicked = SectionsActionHandler(t, 0) as (SectionItem) -> Unit,
                )
            }

            else -> {
                val t = target as AppDatabase_Impl
                IconWidgetDaoImpl(t)
            }
        }
    }

}
