package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root

import androidx.annotation.StringRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * The pages of the stories screen, in the pager's order: a page's position is its ordinal.
 */
enum class StoriesTab(@StringRes val title: Int) {
    TEMPLATES(R.string.stories_tab_templates),
    HIGHLIGHTS(R.string.stories_tab_highlights),
}
