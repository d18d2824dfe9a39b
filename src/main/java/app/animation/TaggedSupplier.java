/*
 * Returns the app lifecycle observer held by an AppComponentsImpl's database, whatever value kind
 * holds.
 */
package app.animation;

import kotlin.jvm.functions.Function0;
import app.di2.AppComponentsImpl;

public final class TaggedSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public TaggedSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Every kind reads the settings from the component database.
            default:
                // target must be an AppComponentsImpl, otherwise the cast throws
                // ClassCastException.
                return ((AppComponentsImpl) this.target).database.appLifecycleObserver();
        }
    }
}
