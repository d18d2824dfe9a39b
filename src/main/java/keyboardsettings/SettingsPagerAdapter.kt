package keyboardsettings

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections.KeyboardSettingsSectionsFragment

/**
 * The pages of the keyboard settings' tabbed root (KeyboardSettingsRootFragment): the settings sections and the
 * keyboard languages, each titled by its tab string.
 */
class SettingsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val pages = listOf(
        R.string.setting_keyboard_toolbar_title to { KeyboardSettingsSectionsFragment() },
        R.string.setting_keyboard_tab_languages to { KeyboardSettingsLanguagesFragment() },
    )

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position].second()

    @StringRes
    fun getTitleResId(position: Int): Int = pages[position].first
}
