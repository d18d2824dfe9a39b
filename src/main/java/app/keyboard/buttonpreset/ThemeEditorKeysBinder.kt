/*
 * Builds the layout binding from the fragment's current root view; requireView throws when no view
 * exists, so this only works between view creation and destruction.
 */
package app.keyboard.buttonpreset

import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardThemeEditorKeysBinding

/**
 * Binds the fragment's root view to its layout binding.
 */
internal class ThemeEditorKeysBinder : (Fragment) -> FragmentKeyboardThemeEditorKeysBinding {

	override fun invoke( fragment: Fragment ): FragmentKeyboardThemeEditorKeysBinding {
		val view = fragment.requireView()
		return FragmentKeyboardThemeEditorKeysBinding.bind( view )
	}
}
