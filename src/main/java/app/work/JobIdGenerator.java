/*
 * Hands out the next job id from a counter stored under next_job_scheduler_id. Each call advances
 * the stored value, and the sequence restarts when the id leaves 0..maxId.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Callable;

public final class JobIdGenerator implements Callable {
    public final int maxId;
    public final t7.k_2 workDatabase;

    public JobIdGenerator(t7.k_2 workDatabase, int maxId) {
        this.workDatabase = workDatabase;
        this.maxId = maxId;
    }

    @Override
    public final Object call() {
        WorkDatabase database = workDatabase.a;
        int i;
        Long stored = database.t().b("next_job_scheduler_id");
        if (stored != null) {
            i = (int) (long) stored;
        } else {
            i = 0;
        }
        int i2;
        // Integer.MAX_VALUE wraps to 0 here instead of overflowing to a negative value.
        if (i == Integer.MAX_VALUE) {
            i2 = 0;
        } else {
            i2 = i + 1;
        }
        database.t().a(new s7.e_2("next_job_scheduler_id", (long) i2));
        // Example with maxId 100: a stored 100 saves 101 and returns 100. The next call reads 101,
        // saves 1 and returns 0. An absent value counts as 0.
        if (i < 0 || i > maxId) {
            database.t().a(new s7.e_2("next_job_scheduler_id", (long) 1));
            return 0;
        }
        return i;
    }
}
