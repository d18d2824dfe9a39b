package interactor

/** The keyboard's key vibration setting. */
interface RetryPolicy {
    /** Key vibration is turned on in the keyboard settings. */
    fun isEnabled(): Boolean

    /** The device can vibrate. */
    fun isAllowed(): Boolean
}
