package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.root

import analytics.interactor.AnalyticsTracker
import androidx.lifecycle.ViewModel

/** The fonts screen's view model: the screen logs which page the user opens through it. */
class FontsRootViewModel(
    val analytics: AnalyticsTracker
) : ViewModel()
