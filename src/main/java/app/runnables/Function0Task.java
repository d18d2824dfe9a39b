/*
 * Wraps a Kotlin Function0 as a Runnable: kind 0 hands it to P.b, and any other kind invokes it
 * directly on whatever thread calls run.
 */
package app.runnables;

import com.inmobi.media.P;

import kotlin.jvm.functions.Function0;

public final class Function0Task implements Runnable {
    public final int kind;
    public final Function0 target;

    public Function0Task(int i, Function0 function0) {
        this.kind = i;
        this.target = function0;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Function0 onComplete = this.target;
        switch (i) {
            case 0:
                P.b(onComplete);
                return;
            default:
                onComplete.invoke();
                return;
        }
    }
}
