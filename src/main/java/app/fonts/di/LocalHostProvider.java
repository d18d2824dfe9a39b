/*
 * Index 0 returns the AppModuleProviders result; any other index throws IllegalStateException on
 * every call and never yields a value.
 */
package app.fonts.di;

import kotlin.jvm.functions.Function0;

public final class LocalHostProvider implements Function0 {
    public final int caseIndex;

    public LocalHostProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return AppModuleProviders.resultForLocalHostProvider();
            default:
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
        }
    }
}
