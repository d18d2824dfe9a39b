/*
 * Zero-argument function object whose invoke passes the pipeline, pipeline.f and two values of
 * pipeline.a to pipeline.e's i, returning that result.
 */
package app.analytics.plugin

import com.amplitude.core.platform.EventPipeline
import app.amplitude.core.g_2
import app.amplitude.core.k_2
import kotlin.jvm.internal.w_2

class ProcessEventsFunction(val pipeline: EventPipeline) : w_2(0),
    () -> Any? {
    override fun invoke(): Any? {
        val sessionStore: k_2 = pipeline.e
        val amplitude: g_2 = pipeline.a
        return sessionStore.i(pipeline, amplitude.a, pipeline.f, amplitude.f)
    }
}
