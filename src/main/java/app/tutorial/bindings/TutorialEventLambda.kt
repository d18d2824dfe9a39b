/*
 * Turns a setup-screen event into a side effect on the fragment. The settings screen opens through
 * IntentLauncher, the keyboard picker through the system InputMethodManager, and the test chat and
 * back step through the fragment's NavController. The kind value is stored but not read here.
 */
package app.tutorial.bindings

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.SetupKeyboardFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.SetupKeyboardViewModel.ScreenEvent

/**
 * The setup screen's events: enable the keyboard in Android's input-method settings, choose it in
 * the input-method picker, try it in the test chat, or leave.
 */
class TutorialEventLambda(
    private val fragment: SetupKeyboardFragment,
    private val kind: Int,
) : (ScreenEvent) -> Unit {
    /**
     * The fragment's context and NavController are looked up at each event. requireContext throws
     * when the fragment is detached, and findNavController throws when no NavController hosts it.
     */
    override fun invoke(event: ScreenEvent) {
        when (event) {
            ScreenEvent.OpenInstallKeyboardScreen ->
                IntentLauncher(fragment, Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)).invoke()
            ScreenEvent.OpenSwitchKeyboard ->
                (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showInputMethodPicker()
            // navigate throws IllegalArgumentException when openKeyboardUserTestChat is not
            // reachable from the current destination.
            ScreenEvent.OpenChatScreen -> fragment.findNavController().navigate(R.id.openKeyboardUserTestChat)
            ScreenEvent.NavigateBack -> fragment.findNavController().popBackStack()
        }
    }
}
