package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.interfaces

/**
 * A screen that shows its own loader while its content loads; screens without one keep the
 * defaults, which show nothing.
 */
interface LoadingListener {
    fun showLoader() {}

    fun hideLoader() {}
}
