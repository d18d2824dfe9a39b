package dialog

import android.content.Context
import android.content.DialogInterface
import android.location.LocationManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.location.LocationManagerCompat

/** Location checks and the warning shown when a permission was refused. */
object PermissionHelper {

    /** True when the device's location service is on. */
    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    /** Tells the user the permission is missing; [listener] handles the positive button. */
    fun showNoAccessWarning(
        context: Context,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        listener: DialogInterface.OnClickListener
    ) {
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
