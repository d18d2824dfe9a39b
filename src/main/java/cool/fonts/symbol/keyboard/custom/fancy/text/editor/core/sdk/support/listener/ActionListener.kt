package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.listener

/**
 * A screen whose content can be loaded again after an error (retry) or on request (refresh);
 * screens without such an action keep the defaults, which do nothing.
 */
interface ActionListener {
    fun onRetry() {}

    fun onRefresh() {}
}
