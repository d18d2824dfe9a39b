/*
 * Defers one of three static calls on a single stored object, chosen by kind when run() executes.
 */
package app.runnables;

import com.inmobi.media.N7;
import com.vungle.ads.internal.presenter.j_2;

import java.lang.ref.WeakReference;

import app.support.ViewModelOwner;

/**
 * Ejecuta la acción indicada por {@code kind} sobre {@code target}.
 */
public final class WeakRefTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public WeakRefTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 hands over the WeakReference itself, so its referent may already be
                // cleared when this runs.
                N7.a((WeakReference) target);
                break;

            case 1:
                j_2.a((j_2) target);
                break;

            default:
                ViewModelOwner.execute((ViewModelOwner) target);
                break;
        }
    }
}
