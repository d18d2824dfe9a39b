/*
 * Pairs a WorkDatabase with a task executor. ProgressUpdateTask reads the database from here when
 * it writes progress.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {
    static {
        k7.s_2.b("WorkProgressUpdater");
    }

    public final u7.c_2 taskExecutor;
    public final WorkDatabase database;

    public WorkProgressUpdater(WorkDatabase workDatabase, u7.c_2 taskExecutor) {
        this.database = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
