package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import app.licensing.LicenseCallback

/**
 * The licence side of the main screen: a [LicenseView] is what LicenseController.bindView
 * registers to hear each licence result (MainActivityViewModel.licenseCallback).
 */
object LicenseActivity {
    interface LicenseView : LicenseCallback
}
