package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.toResource

/** Wraps a value for ContentViewModel's loaded / error flows (a Resource whose data is the value). */
internal object ResourceOf {
    fun <T> o(value: T): Resource<T> = value.toResource()
}
