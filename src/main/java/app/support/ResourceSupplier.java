/*
 * Returns the device info from the app component held in id on each invoke. The switch has only a
 * default branch, so variant does not change the result.
 */
package app.support;

import app.di2.AppComponentsImpl;

import kotlin.jvm.functions.Function0;

public final class ResourceSupplier implements Function0 {
    public final Object id;
    public final int variant;

    public ResourceSupplier(Object obj, int i) {
        this.variant = i;
        this.id = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            default:
                return ((AppComponentsImpl) this.id).component.deviceInfo();
        }
    }
}
