/*
 * Acts on navigation events from the select-app view model. NavigateBack only pops the back stack.
 * NavigateBackWithResult first posts the chosen icon id and app package as a fragment result, then
 * pops.
 */
package app.icon.select

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app.IconCoverSelectAppFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app.IconCoverSelectAppViewModel

internal class SelectAppEventListener(
    private val fragment: IconCoverSelectAppFragment
) : (IconCoverSelectAppViewModel.NavigationEvent) -> Unit {

    override fun invoke(event: IconCoverSelectAppViewModel.NavigationEvent) {
        when (event) {
            is IconCoverSelectAppViewModel.NavigationEvent.NavigateBack ->
                fragment.findNavController().navigateUp()

            is IconCoverSelectAppViewModel.NavigationEvent.NavigateBackWithResult -> {
                // The result goes out under the request key
                // "IconCoverSelectAppFragment.FragmentResult" with the entries IconId and
                // SelectedAppPackage, and a receiver must use these same strings.
                fragment.setFragmentResult(
                    "IconCoverSelectAppFragment.FragmentResult",
                    bundleOf(
                        "IconId" to event.iconId,
                        "SelectedAppPackage" to event.selectedAppPackage
                    )
                )
                fragment.findNavController().navigateUp()
            }
        }
    }
}
