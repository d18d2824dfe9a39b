/*
 * Lifecycle observer that disposes its CleanupTarget once the observed lifecycle reaches
 * ON_DESTROY and ignores every other event.
 */
package app.lifecycle.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DestroyObserver implements LifecycleEventObserver {
    public final CleanupTarget owner;
    public DestroyObserver(CleanupTarget cleanupTarget) { this.owner = cleanupTarget; }
    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Pausing or stopping leaves the target untouched; only destruction ends it.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.owner.dispose();
        }
    }
}
