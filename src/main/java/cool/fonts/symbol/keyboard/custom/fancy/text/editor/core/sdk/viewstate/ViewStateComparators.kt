package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate

/**
 * The default "same value" test of a watcher: two values are the same when they are equal, and a
 * watcher skips rendering a value the same as the last one.
 */
object ViewStateComparators : (Any?, Any?) -> Boolean {
    override fun invoke(old: Any?, new: Any?): Boolean = old == new
}
