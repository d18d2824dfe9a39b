/*
 * A single function object whose behavior is picked by the type code. It either clears a
 * TextView's text or builds an AppInfoRepositoryImpl from a Koin scope.
 */
package app.suggestion.view

import android.widget.TextView
import appinfo.repository.AppInfoRepositoryImpl
import input.method.InputStatusSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.dao.ContentDao

class SuggestionViewLambda(private val type: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (type) {
            // Type 0 expects a TextView and an Int, and every other value is handled as the Koin
            // factory case.
            0 -> {
                val textView = p1 as TextView
                p2 as Int
                textView.text = null
                return Unit
            }

            else -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val locale: InputStatusSource = scope.get()
                val translationApi: ContentDao = scope.get()
                return AppInfoRepositoryImpl(locale, translationApi)
            }
        }
    }
}
