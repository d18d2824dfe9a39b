/*
 * Defers fetching the keyboard layout DAO until invoke, and reads it from the component on every
 * call. The stored variant does not change the result.
 */
package app.support;

import app.di2.AppComponentsImpl;

import kotlin.jvm.functions.Function0;

/**
 * Every variant creates a repository from the app component.
 */
public final class TargetProvider implements Function0 {
    /**
     * id must be an AppComponentsImpl. The cast checks this only when invoke runs.
     */
    public final Object id;
    public final int variant;

    public TargetProvider(Object obj, int i) {
        this.variant = i;
        this.id = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            default:
                return ((AppComponentsImpl) this.id).component.keyboardLayoutDao();
        }
    }
}
