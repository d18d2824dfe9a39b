/*
 * Passes a select-app fragment result to the view model as launchIconSelected; other keys, or a
 * bundle missing either string, are ignored.
 */
package theme.setup.icons

import android.os.Bundle

class IconResultHandler(
    val owner: IconsTabFragment,
) : (String, Bundle) -> Unit {
    override fun invoke(
        key: String,
        bundle: Bundle,
    ) {
        if (key != "IconCoverSelectAppFragment.FragmentResult") return

        val iconId = bundle.getString("IconId") ?: return
        val packageName = bundle.getString("SelectedAppPackage") ?: return
        owner.viewModel.launchIconSelected(iconId, packageName)
    }
}
