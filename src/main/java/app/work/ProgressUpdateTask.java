/*
 * Records progress data for a work item. It looks up the item's spec by id, and only when the
 * state is RUNNING does it pass the id and data as an s7.v_2 to w().b. All of this runs between
 * workDatabase.b() and f(), and q() is called only after the steps succeed.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import java.util.Objects;
import java.util.UUID;

import k7.d0_2;

import kotlin.jvm.functions.Function0;

public final class ProgressUpdateTask implements Function0 {
    public final WorkProgressUpdater updater;
    public final UUID workId;
    public final androidx.work.b_2 data;

    public ProgressUpdateTask(WorkProgressUpdater workProgressUpdater, UUID uuid, androidx.work.b_2 data) {
        this.updater = workProgressUpdater;
        this.workId = uuid;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        String uuid = this.workId.toString();
        k7.s_2 logger = k7.s_2.a();
        this.workId.toString();
        Objects.toString(this.data);
        logger.getClass();

        WorkDatabase workDatabase = this.updater.database;
        workDatabase.b();
        try {
            s7.z_2 workSpec = workDatabase.x().q(uuid);
            // An unknown id fails with IllegalStateException rather than being skipped.
            if (workSpec == null) {
                throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
            }
            if (workSpec.b == d0_2.RUNNING) {
                workDatabase.w().b(new s7.v_2(uuid, this.data));
            } else {
                k7.s_2.a().getClass();
            }
            workDatabase.q();
        } catch (Throwable e) {
            // On failure, f() runs in the finally block before the throwable propagates, and q()
            // is skipped. On success, f() runs once after the try.
            try {
                k7.s_2.a().getClass();
                throw e;
            } finally {
                workDatabase.f();
            }
        }
        workDatabase.f();
        return null;
    }
}
