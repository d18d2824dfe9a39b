package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.root

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root.StoriesRootClickListener

/**
 * The fonts screen's toolbar buttons: 0 the navigation icon and 1 the first button go back, 2 the
 * second button returns to the main screen, as the stories screen's do.
 */
typealias FontsRootClickListener = StoriesRootClickListener
