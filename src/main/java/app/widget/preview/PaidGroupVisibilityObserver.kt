/*
 * Shows or hides the group of paid buttons according to each Boolean value it receives.
 */
package app.widget.preview

import androidx.core.view.isVisible

internal class PaidGroupVisibilityObserver(
    private val fragment: WidgetPreviewFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.binding.groupPaidButtons
            .isVisible = value
    }
}
