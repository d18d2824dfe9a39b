/*
 * Supplies an id string and a list of platform InputMethodInfo entries.
 */
package input.method

import android.view.inputmethod.InputMethodInfo

interface InputMethodRepository {
    fun getId(): String

    fun getInputMethods(): List<InputMethodInfo>
}
