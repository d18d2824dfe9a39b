/*
 * Reads input method state from the system for InputMethodRepository: the enabled input methods
 * from InputMethodManager, and the id of the default input method from secure settings.
 */
package app.store2

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import input.method.InputMethodRepository

class InputMethodProvider(
    private val app: Application
) : InputMethodRepository {
    override fun getInputMethods(): List<InputMethodInfo> {
        val imm =
            app.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager?
            ?: return emptyList()

        return imm.enabledInputMethodList
    }

    override fun getId(): String {
        // Reads the stored default input method id string from secure settings.
        return Settings.Secure.getString(
            app.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
    }
}
