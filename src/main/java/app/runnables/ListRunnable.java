/*
 * Defers one of four calls on a single stored object; run() switches on kind and casts target to
 * the type that branch needs.
 */
package app.runnables;

import com.google.android.material.timepicker.f_2;
import com.ironsource.zo_2;

import java.util.ArrayList;

import tasks.TaskHolder;

/**
 * Ejecuta la acción indicada por {@code kind} sobre {@code target}.
 */
public final class ListRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ListRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.inmobi.media.u2_2.a((ArrayList) target);
                break;

            // Kind 1 calls an instance method, so a null target throws NullPointerException here.
            case 1:
                ((f_2) target).q();
                break;
            case 2:
                zo_2.f((zo_2) target);
                break;

            // Kinds above 2 or below 0 all reach this branch.
            default:
                TaskHolder.execute((TaskHolder) target);
                break;
        }
    }
}
