/*
 * Reports which editor tab the user switched to by matching the pager position against
 * KeyboardEditorTab ordinals and sending the matching segment event to analytics.
 */
package app.keyboard.editor

import androidx.viewpager2.widget.ViewPager2
import app.analytics2.ThemeMakerEffectsSegmentTapEvent
import app.analytics2.ThemeMakerKeysAdjustSegmentTapEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.KeyboardThemeEditorFragment

class ThemeEditorPageChangeCallback(
    private val fragment: KeyboardThemeEditorFragment,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.viewModel.analyticInteractor.setUserSegment(
            when (position) {
                // Pager positions must line up with the tab ordinals, because any other position
                // throws.
                KeyboardEditorTab.KEYS.ordinal -> ThemeMakerKeysAdjustSegmentTapEvent()
                KeyboardEditorTab.EFFECTS.ordinal -> ThemeMakerEffectsSegmentTapEvent()
                else -> throw Exception("unknown page selected - $position")
            }
        )
    }
}
