/*
 * Exposes the view model's toInstallItemUiOrNull as a suspend call that carries the widget,
 * selection flag and index, and returns its possibly null result.
 */
package app.widget5

import app.widget2.WidgetInfo
import widgetui.WidgetItemUi

/**
 * Delegates to `toInstallItemUiOrNull`.
 */
internal class ToInstallItemUiOrNullContinuation(
    private val widget: WidgetInfo?,
    private val isSelected: Boolean,
    private val index: Int,
    private val viewModel: ThemeSetupWidgetsTabViewModel,

) {

    suspend operator fun invoke(): WidgetItemUi? {
        return viewModel.toInstallItemUiOrNull(widget, isSelected, index)
    }
}
