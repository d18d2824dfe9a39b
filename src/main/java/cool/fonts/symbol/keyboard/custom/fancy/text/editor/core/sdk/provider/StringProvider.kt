package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider

/** Supplies one string value (a file name, a path, a title) when it is asked for. */
fun interface StringProvider<T> {
    fun get(): T
}
