/*
 * Builds the settings fragment's view binding from its already inflated view. requireView throws
 * if this is called while the fragment has no view.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentSettingsBinding

class SettingsBindingFactory :
    (Fragment) -> FragmentSettingsBinding {

    override fun invoke(fragment: Fragment): FragmentSettingsBinding {
        val view = fragment.requireView()
        return FragmentSettingsBinding.bind(view)
    }
}
