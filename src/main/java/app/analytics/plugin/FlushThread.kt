/*
 * Runs pipeline.h.a(null) and then pipeline.g.a(null) on its own thread, and afterwards clears
 * pipeline.i.
 */
package app.analytics.plugin

import com.amplitude.core.platform.EventPipeline

class FlushThread(val pipeline: EventPipeline) : Thread() {
    override fun run() {
        pipeline.h.a(null)
        pipeline.g.a(null)
        pipeline.i = false
    }
}
