/*
 * Runs submitted Runnables one at a time, in submission order, on a delegate Executor. Each task
 * is wrapped so that when it ends, even by throwing, the next queued task is dispatched under the
 * same lock. active holds the task currently dispatched, and null means idle.
 */
package app.work;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements u7.a_2 {
    public final Executor delegate;
    public final Object lock = new Object();
    public final ArrayDeque<SerialExecutorTask> queue = new ArrayDeque<>();

    /**
     * Guarded by lock. A new execute call dispatches at once only while this is null.
     */
    public Runnable active;

    public static final class SerialExecutorTask implements Runnable {
        public final Runnable runnable;
        public final SerialExecutor parent;

        public SerialExecutorTask(SerialExecutor serialExecutor, Runnable runnable) {
            this.parent = serialExecutor;
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            try {
                this.runnable.run();
            } finally {
                synchronized (this.parent.lock) {
                    this.parent.scheduleNext();
                }
            }
        }
    }

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
    }

    /**
     * Callers must hold lock, and both call sites do. Example: when A and B are submitted
     * together, A is dispatched. When A ends, B is polled and dispatched; when B ends, poll gives
     * null and the executor goes idle.
     */
    public final void scheduleNext() {
        Runnable poll = this.queue.poll();
        this.active = poll;
        if (poll != null) {
            this.delegate.execute(poll);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.queue.add(new SerialExecutorTask(this, runnable));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
