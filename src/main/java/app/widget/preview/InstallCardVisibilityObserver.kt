/*
 * Shows or hides the install card according to each Boolean value it receives.
 */
package app.widget.preview

import androidx.core.view.isVisible

internal class InstallCardVisibilityObserver(
    private val fragment: WidgetPreviewFragment
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        fragment.binding.installCard
            .isVisible = enabled
    }
}
