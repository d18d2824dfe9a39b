package app.tabs

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsContainerFragment

/** The app-update snackbar's button: installs the downloaded update. */
class SnackbarActionListener(private val fragment: MainTabsContainerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.tabsViewModel.onCompleteAppUpdate()
    }
}
