/*
 * Reports whether the device can vibrate. From Android S it asks VibratorManager for its default
 * vibrator, and on older versions it uses the legacy Vibrator service. A missing service, or a
 * vibrator whose hasVibrator() is false, yields false.
 */
package app.device

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager

class DeviceVibratorChecker(private val context: Context) :
    VibratorChecker {
    override fun hasVibrator(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibrator = (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)
            ?.defaultVibrator
        if (vibrator?.hasVibrator() == true) {
            vibrator
        } else {
            null
        }
    } else {
        val vibrator =
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator?.hasVibrator() == true) {
            vibrator
        } else {
            null
        }
    } != null
}
