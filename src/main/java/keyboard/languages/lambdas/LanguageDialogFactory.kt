/*
 * On each call, builds a new DragDropAdapter from the fragment's context, with its toggles routed
 * to a LanguageToggleHandler for the same fragment.
 */
package keyboard.languages.lambdas

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesFragment
import clickhandlers2.DragDropAdapter

internal class LanguageDialogFactory(
    private val fragment: KeyboardSettingsLanguagesFragment
) : () -> DragDropAdapter {

    override fun invoke(): DragDropAdapter =
        DragDropAdapter(fragment.requireContext(), LanguageToggleHandler(fragment))
}
