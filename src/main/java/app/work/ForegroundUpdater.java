/*
 * Sets a work item's foreground info away from the caller. The updater holds a processor, a task
 * executor and the value of workDatabase.x(); setForegroundAsync bundles itself with the id, info
 * and context into a t7.y_2 and submits it with the executor's a under the label
 * "setForegroundAsync".
 */
package app.work;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.UUID;

public final class ForegroundUpdater {
    static {
        k7.s_2.b("WMFgUpdater");
    }

    public final r7.a_2 foregroundProcessor;

    public final u7.c_2 taskExecutor;
    public final s7.a0_2 workSpecDao;

    @SuppressLint("LambdaLast")
    public ForegroundUpdater(WorkDatabase workDatabase, r7.a_2 foregroundProcessor, u7.c_2 taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.x();
    }

    public final g3.d_2.d_3 setForegroundAsync(Context context, UUID uuid, k7.m_2 info) {
        return k7.r_2.a(this.taskExecutor.a, "setForegroundAsync", new t7.y_2(this, uuid, info, context));
    }
}
