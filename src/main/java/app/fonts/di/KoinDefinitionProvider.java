/*
 * For non-zero indexes, reads the registry of the globally started Koin application; index 0
 * delegates to AppModuleProviders instead.
 */
package app.fonts.di;

import container.KoinApplicationHolder;
import globalcontext.GlobalKoinContext;

import kotlin.jvm.functions.Function0;

public final class KoinDefinitionProvider implements Function0 {
    public final int caseIndex;

    public KoinDefinitionProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return AppModuleProviders.resultForKoinDefinitionProvider();
            default:
                KoinApplicationHolder koinApplicationHolder =
                        GlobalKoinContext.application;
                // The global holder is read on each call and nothing is cached. This branch
                // therefore works only after GlobalKoinContext.application has been set, and
                // throws IllegalStateException before that.
                if (koinApplicationHolder != null) {
                    return koinApplicationHolder.instance.registry;
                }
                throw new IllegalStateException("KoinApplication has not been started");
        }
    }
}
