/*
 * A view model for the second tutorial step that adds nothing of its own and passes the
 * application and analytics manager straight to BaseViewModel.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.second_step

import android.app.Application

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel

class TutorialSecondStepViewModel(
    application: Application,
    analyticsManager: AnalyticsManager,
) : BaseViewModel(application, analyticsManager)
