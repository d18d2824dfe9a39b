/*
 * Contract for checking whether the device has a vibrator.
 */
package app.device

interface VibratorChecker {
    fun hasVibrator(): Boolean
}
