/*
 * Controls for a widget's binding, visibility, lifecycle, active status, shown marking and size.
 */
package app.sdk.widget

interface WidgetService {
    fun bind()
    fun setVisible(visible: Boolean)
    fun release()
    fun enable()
    fun hide()
    fun start()
    fun isActive(): Boolean
    fun markShown()
    fun updateSize(width: Int, height: Int)
}
