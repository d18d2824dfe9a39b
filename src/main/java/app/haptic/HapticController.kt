package app.haptic

import interactor.RetryPolicy

/**
 * Haptic feedback of the keyboard's keys. Views vibrate on a press only when retryPolicy says the
 * user has it turned on and the device allows it.
 */
class HapticController(val retryPolicy: RetryPolicy)
