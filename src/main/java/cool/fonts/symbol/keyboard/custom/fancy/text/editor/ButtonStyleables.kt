package cool.fonts.symbol.keyboard.custom.fancy.text.editor

/**
 * Styleables of the clipping views, read by index (see res/values/ui.xml for their order).
 */
object ButtonStyleables {
    /** 0 hole colour, 1 hole radius, 2 anchor view id. */
    @JvmField
    val HoleView: IntArray = R.styleable.HoleView

    /** 0 corner radius. */
    @JvmField
    val ClipRadiusFrameLayout: IntArray = R.styleable.ClipRadiusFrameLayout
}
