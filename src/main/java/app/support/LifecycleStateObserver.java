/*
 * Forwards every lifecycle event it receives, with the event's source, to
 * ViewModelOwner.handleLifecycleEvent. The handler and owner passed along are the ones fixed at
 * construction.
 */
package app.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final ActionHandler state;
    public final ViewModelOwner target;

    /**
     * Takes target before state, the reverse of the field order.
     */
    public LifecycleStateObserver(ViewModelOwner target, ActionHandler state) {
        this.state = state;
        this.target = target;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ViewModelOwner.handleLifecycleEvent(this.state, this.target, source, event);
    }
}
