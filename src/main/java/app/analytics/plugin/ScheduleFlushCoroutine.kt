/*
 * While pipeline.i is set, awaits s0_2.a, then passes an n_2 carrying o_2.FLUSH to pipeline.g.g.
 */
package app.analytics.plugin

import com.amplitude.core.platform.EventPipeline
import d50.i0_2
import d50.j0_2
import d50.s0_2
import app.analytics.plugin.n_2
import app.analytics.plugin.o_2

class ScheduleFlushCoroutine(val pipeline: EventPipeline) {
    suspend fun schedule(scope: i0_2) {
        if (!j0_2.e(scope) || !pipeline.i) return
        // pipeline.j stops a second call from overlapping one already in progress.
        if (pipeline.j) return
        pipeline.j = true

        s0_2.a(pipeline.a.a.c)

        pipeline.g.g(n_2(o_2.FLUSH, null))

        pipeline.j = false
    }
}
