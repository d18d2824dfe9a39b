/*
 * Supplies, by variant, either a provider created from the captured ViewModelOwner or the app
 * component's crash reporter. Any variant other than 0 takes the crash reporter path, so id must
 * then be an AppComponentsImpl.
 */
package app.support;

import app.di2.AppComponentsImpl;

import kotlin.jvm.functions.Function0;

public final class ProviderFunction implements Function0 {
    public final Object id;
    public final int variant;

    public ProviderFunction(Object obj, int i) {
        this.variant = i;
        this.id = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ViewModelOwner.createProvider((ViewModelOwner) this.id);
            default:
                return ((AppComponentsImpl) this.id).component.crashReporter();
        }
    }
}
