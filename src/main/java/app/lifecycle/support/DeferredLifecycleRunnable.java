/*
 * Runnable that, when run, stores the given lifecycle on the target and passes the target to that
 * lifecycle's a method, skipping both if the target is already disposed.
 */
package app.lifecycle.support;

import androidx.lifecycle.Lifecycle;

public final class DeferredLifecycleRunnable implements Runnable {
    public final LifecycleAwareTarget target;
    public final Lifecycle owner;

    public DeferredLifecycleRunnable(LifecycleAwareTarget target, Lifecycle owner) {
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void run() {
        LifecycleAwareTarget target = this.target;
        // The check runs when the runnable executes, so a disposal between posting and running
        // cancels the work.
        if (!target.disposed) {
            (target.lifecycle = this.owner).a(target);
        }
    }
}
