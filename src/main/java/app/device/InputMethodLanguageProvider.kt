/*
 * Collects the languages of the keyboard subtypes enabled across all enabled input methods. If
 * getInputMethod returns null, the result is an empty list.
 */
package app.device

import android.content.Context
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodSubtype
import ui.focus.getInputMethod
import java.util.Locale

class InputMethodLanguageProvider(private val context: Context) : KeyboardLanguageProvider {
    override fun getLanguages(): List<String> {
        val languages = mutableSetOf<String>()
        // The set removes duplicates and keeps insertion order, so subtypes en-US and en-GB both
        // add just "en".
        context.getInputMethod()?.let { imm ->
            val imiList: List<InputMethodInfo> = imm.enabledInputMethodList
            imiList.forEach { imi ->
                val submList: List<InputMethodSubtype> = imm.getEnabledInputMethodSubtypeList(imi, true)
                submList.filter { subtype ->
                    "keyboard" == subtype.mode
                }.forEach { subtype ->
                        if (subtype.languageTag.isNotEmpty()) {
                            languages.add(Locale.forLanguageTag(subtype.languageTag).language)
                        }
                    }
            }
        }
        timber.log.Timber.d(languages.toString())
        return languages.toList()
    }
}
