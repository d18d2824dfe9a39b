package app.keyboard.editor

import androidx.fragment.app.Fragment
import app.ui.permission.prepareNotificationChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.KeyboardThemeEditorFragment
import org.koin.core.parameter.parametersOf

/** Lazy initializers for fragments; [type] selects which fragment [fragment] is. */
class FragmentInitializer(val fragment: Fragment, val type: Int) : Function0<Any?> {

    /**
     * Type 0 builds Koin parameters for the editor and 1 prepares the notification channel; any
     * other type does nothing.
     */
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val editorFragment = fragment as KeyboardThemeEditorFragment
                // These are positional parameters, so order matters: themeId first, then bgPath.
                return parametersOf(
                    editorFragment.navArgs.themeId,
                    editorFragment.navArgs.bgPath
                )
            }
            1 -> {
                val onboardingFragment = fragment as OnboardingFragment
                val activity = onboardingFragment.activity
                if (activity != null) {
                    prepareNotificationChannel(activity)
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
