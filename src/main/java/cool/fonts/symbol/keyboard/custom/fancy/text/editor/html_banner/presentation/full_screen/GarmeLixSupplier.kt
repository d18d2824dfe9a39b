package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import android.net.Uri
import app.di2.AppComponentsImpl

// Shared supplier: kind selects which value is produced from source.
class GarmeLixSupplier(val source: Any, val kind: Int) : Function0<Any?> {

    /**
     * Each kind casts source to its own type, so a mismatched pairing throws ClassCastException.
     * Kinds outside 0–3 take the last branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (source as Uri).toString().substringAfterLast(":")
            else -> (source as AppComponentsImpl).database.obleNexCategoryDao()
        }
    }
}
