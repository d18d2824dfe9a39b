package app.window.metrics

import android.os.Build
import i7.e_2
import i7.f_2
import i7.g_2
import kotlin.collections.s_2

/**
 * Chooses the density helper depending on the device API version.
 */
class WindowMetricsCalculatorImpl : WindowMetricsCalculator {
    /**
     * API 34 and above use f_2.a; older versions use g_2.a.
     */
    val densityHelper: e_2 = if (Build.VERSION.SDK_INT >= 34) { f_2.a } else { g_2.a }

    init {
        s_2.d(arrayOf(1, 2, 4, 8, 16, 32, 64, 128))
    }

}
