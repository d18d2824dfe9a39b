/*
 * Either forwards two objects to Y9.a, or runs a task after setting up the current thread with a
 * priority and an optional StrictMode policy taken from an ActionHolder.
 */
package app.runnables;

import android.os.StrictMode;

import com.inmobi.media.Y9;

import kotlin.jvm.functions.Function1;

import threading.ActionHolder;

public final class ThreadPriorityRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public ThreadPriorityRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Y9.a((Function1) target, (Y9) argument);
                break;

            default:
                // Aplica la prioridad y la política del hilo antes de ejecutar la tarea.
                ActionHolder holder = (ActionHolder) target;
                // The priority and policy apply to whichever thread calls run(), and they stay in
                // effect after the task returns.
                android.os.Process.setThreadPriority(holder.priority);
                StrictMode.ThreadPolicy threadPolicy = holder.policy;
                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) argument).run();
                break;
        }
    }
}
