/*
 * Defers one three-argument static call, or an executor hand-off, chosen by kind. Target, argument
 * and extra are cast to the types each branch needs.
 */
package app.runnables;

import android.os.Handler;

import com.applovin.impl.e9_2;
import com.applovin.impl.p5_2;
import com.applovin.impl.q1_2;
import com.inmobi.media.V1;
import com.inmobi.media.b2_2;

import scheduling.ExecutorWorker;
import scheduling.TaskHandle;
import scheduling.WrappedTask;

public final class ExecutorTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public ExecutorTask(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                b2_2.a((V1) this.target, (b2_2) this.argument, (Handler) this.extra);
                return;
            case 1:
                q1_2.a_2.g((q1_2.a_2) this.target, (e9_2) this.argument, (p5_2) this.extra);
                return;
            // For any kind other than 0 or 1, the command is wrapped together with the TaskHandle
            // and handed to the worker's executor. This run only schedules the wrapped command
            // instead of calling it directly, and where it runs depends on that executor.
            default:
                ExecutorWorker worker = (ExecutorWorker) this.target;
                Runnable command = (Runnable) this.argument;
                Object undeliverableExceptionHandler = (TaskHandle) this.extra;
                worker.executor.execute(new WrappedTask(command, undeliverableExceptionHandler));
        }
    }
}
