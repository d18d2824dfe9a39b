/*
 * Turns main-tabs view model events into fragment actions: opening settings, showing an update
 * snackbar, or opening the rewarded unlock dialog for fonts.
 */
package app.tabs

import com.google.android.material.snackbar.Snackbar
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsContainerFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.TabsDestinations
import app.init.GlobalNavDirections
import app.navigation.navigate

class TabsEventHandler(
    val fragment: MainTabsContainerFragment
) : (MainTabsViewModel.MainTabsEvent) -> Unit {
    override fun invoke(event: MainTabsViewModel.MainTabsEvent) {
        with(fragment) {
            when (event) {
                MainTabsViewModel.MainTabsEvent.OpenSettings -> {
                    navigate(GlobalNavDirections.globalOpenSettings())
                }

                is MainTabsViewModel.MainTabsEvent.ShowAppUpdateDownloadSnackBar -> {
                    // The snackbar attaches to the activity's content view and uses
                    // LENGTH_INDEFINITE, so it stays until its action is tapped or it is
                    // dismissed.
                    val snack: Snackbar =
                        Snackbar.make(
                            requireActivity().findViewById(android.R.id.content),
                            event.description,
                            Snackbar.LENGTH_INDEFINITE
                        )
                    // The action label comes from the event, and a listener that holds the
                    // fragment handles the tap.
                    snack.setAction(event.positiveButtonText, SnackbarActionListener(fragment))
                    snack.show()
                }

                is MainTabsViewModel.MainTabsEvent.OpenFontsUnlockByRewarded -> {
                    // Passes the event's from value on to the dialog destination.
                    navigate(
                        TabsDestinations.OpenUnlockUnicodeFontsByRewardDialog(event.from)
                    )
                }
            }
        }
    }
}
