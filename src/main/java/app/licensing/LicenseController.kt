/*
 * Extends LicenseCallback with lifecycle control, so one object can be set up with the
 * Application, attached to an optional view and an optional result callback, and later released.
 */
package app.licensing

import android.app.Application
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.LicenseActivity

interface LicenseController : LicenseCallback {

    fun setCallback(callback: LicenseCallback?)

    fun initialize(application: Application)

    fun bindView(view: LicenseActivity.LicenseView?)

    fun release()
}
