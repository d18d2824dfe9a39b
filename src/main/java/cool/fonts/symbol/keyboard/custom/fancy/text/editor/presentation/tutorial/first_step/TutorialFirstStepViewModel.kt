/*
 * Holds the first tutorial step's state. It exposes keyboardComponent publicly so the fragment can
 * ask on each resume whether the keyboard is enabled, and inherits everything else from
 * BaseViewModel.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.first_step

import android.app.Application

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.component.KeyboardComponent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel

class TutorialFirstStepViewModel(
    application: Application,
    val keyboardComponent: KeyboardComponent,
    analyticsManager: AnalyticsManager,
) : BaseViewModel(application, analyticsManager)
