package app.coins

import d50.i0_2
import d50.s0_2

import s0.u1_2

/**
 * Counts [timer] down by one second every second and calls [onTimerAlarm]
 * once it has reached zero.
 */
internal fun countdownTicker(
    onTimerAlarm: () -> Unit,
    timer: u1_2
): suspend i0_2.() -> Unit = {
    if (timer.h() > 0L) {
        while (true) {
            s0_2.a(1000L)
            timer.k(timer.h() - 1000L)
            if (timer.h() <= 0L) onTimerAlarm()
            // This repeats the check above, so onTimerAlarm fires once and the loop ends. For
            // example, 2500 stops at -500.
            if (timer.h() <= 0L) break
        }
    }
}
