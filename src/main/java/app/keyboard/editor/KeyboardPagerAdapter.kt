/*
 * Supplies the editor's pager pages, one for each KeyboardEditorTab entry.
 */
package app.keyboard.editor

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.keyboard.buttonpreset.KeyboardThemeEditorKeysFragment
import effects.EffectsFragment

class KeyboardPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = KeyboardEditorTab.entries.size

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // The KEYS position gets the keys fragment, and every other position gets a new
            // EffectsFragment.
            KeyboardEditorTab.KEYS.ordinal -> KeyboardThemeEditorKeysFragment()
            else -> {
                EffectsFragment()
            }
        }
    }
}
