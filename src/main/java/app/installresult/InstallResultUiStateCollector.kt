/*
 * Shows the view model's current ad view inside the fragment's native ad container. Collection
 * runs only while the fragment's view lifecycle is at least STARTED, and it restarts when the view
 * returns there. Each emitted value replaces whatever the container held.
 */
package app.installresult

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.preview.installresult.WidgetInstallResultFragment
import kotlinx.coroutines.flow.FlowCollector

class InstallResultUiStateCollector(
    private val fragment: WidgetInstallResultFragment
) {
    suspend fun collect() {
        val flow = fragment.viewModel.adViewState.flowWithLifecycle(
            fragment.viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
        flow.collect(
            FragmentViewCollector(fragment)
        )
    }

    private class FragmentViewCollector(
        private val fragment: WidgetInstallResultFragment
    ) : FlowCollector<View?> {
        override suspend fun emit(value: View?) {
            with(fragment) {
                val contentLayout = binding.flNativeAdContainer
                // Clearing first keeps at most one ad view in the container, and a view is never
                // added twice.
                contentLayout.removeAllViews()
                if (value == null) {
                    // A null value hides the container entirely, so it takes no layout space.
                    contentLayout.visibility = View.GONE
                } else {
                    contentLayout.addView(value)
                    contentLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
