/*
 * Pairs an AmplitudeState with a lock object, the current settings and optional Pending wrappers
 * for user and device ids.
 */
package app.amplitude.core

import settings.Settings

class SettingsHolder(val state: AmplitudeState) {

    val lock = Any()
    var currentSettings: Settings? = null
    var pendingUserId: Pending<String>? = null
    var pendingDeviceId: Pending<String>? = null

    data class Pending<T>(val value: T)
}
