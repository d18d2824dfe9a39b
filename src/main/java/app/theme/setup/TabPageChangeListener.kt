/*
 * Keeps the toggle buttons and view model in step with the pager: each selected page checks its
 * button and reports its section.
 */
package app.theme.setup

import androidx.viewpager2.widget.ViewPager2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemeSetupBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment

class TabPageChangeListener(
    private val binding: FragmentThemeSetupBinding,
    private val fragment: ThemeSetupFragment,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Position indexes InstallSection.entries, so adding a section needs a new branch and
        // button here; other positions throw.
        val buttonId = when (position) {
            0 -> R.id.buttonWallpaper
            1 -> R.id.buttonIcons
            2 -> R.id.buttonWidgets
            else -> throw IllegalArgumentException()
        }
        binding.toggleButtonGroup.check(buttonId)
        fragment.themeSetupViewModel.selectTab(InstallSection.entries[position])
    }
}
