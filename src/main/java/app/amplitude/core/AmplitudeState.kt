/*
 * Holds a mutable user id, device id and list of queued events.
 */
package app.amplitude.core

class AmplitudeState {

    var userId: String? = null
    val queuedEvents = ArrayList<Any>()
    var deviceId: String? = null
}
