package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root

import androidx.lifecycle.ViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager

/**
 * The stories screen's view model: the screen logs which page the user opens through it.
 */
class StoriesRootViewModel(
    val analyticsManager: AnalyticsManager
) : ViewModel()
