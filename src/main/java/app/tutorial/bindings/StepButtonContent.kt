/*
 * Picks the setup button's label text from the current setup step and shows it as one Text.
 */
package app.tutorial.bindings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/** The label of the setup screen's step button (SetupKeyboardScreen.StepButton) for [step]. */
@Composable
fun StepButtonContent(step: SetupStep) {
    Text(
        text = stringResource(
            id = when (step) {
                // NONE and KEYBOARD_INSTALLED_STEP share the enable-keyboard text. The when is an
                // expression over every SetupStep, so adding a step fails to compile until it gets
                // a string here.
                SetupStep.NONE, SetupStep.KEYBOARD_INSTALLED_STEP -> R.string.tutorial_step_enable_keyboard
                SetupStep.KEYBOARD_ENABLED_STEP -> R.string.tutorial_step_choose_keyboard
                SetupStep.KEYBOARD_FINISH_STEP -> R.string.tutorial_step_done
            },
        ),
    )
}
