package interactor

import kotlinx.coroutines.flow.StateFlow

/** The keyboard's key vibration setting. */
interface RetryPolicy {
    /** Key vibration is turned on in the keyboard settings. */
    fun isEnabled(): Boolean

    /** The device can vibrate. */
    fun isAllowed(): Boolean

    /** The vibration setting as it changes. */
    fun vibrationFlow(): StateFlow<Boolean>

    fun setEnabled(enabled: Boolean)
}
