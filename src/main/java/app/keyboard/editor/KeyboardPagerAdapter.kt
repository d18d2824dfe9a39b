package app.keyboard.editor

import androidx.fragment.app.Fragment
import a7.a_2
import app.keyboard.buttonpreset.KeyboardThemeEditorKeysFragment
import effects.EffectsFragment

class KeyboardPagerAdapter(fragment: Fragment) : a_2(fragment) {
    override fun getItemCount() = KeyboardEditorTab.entries.size

    override fun e(position: Int): Fragment {
        // Every position other than the KEYS ordinal gets an EffectsFragment, so any added tab
        // falls into the else branch.
        return when (position) {
            KeyboardEditorTab.KEYS.ordinal -> KeyboardThemeEditorKeysFragment()
            else -> {
                EffectsFragment()
            }
        }
    }
}
