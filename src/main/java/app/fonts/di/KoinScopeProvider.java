/*
 * For non-zero indexes, creates a new KoinScope on every invoke from the globally started Koin
 * application and a fresh KoinInstanceGetter; index 0 delegates to AppModuleProviders.
 */
package app.fonts.di;

import container.KoinApplicationHolder;
import globalcontext.GlobalKoinContext;
import app.koin.KoinInstanceGetter;
import scope.KoinScope;

import kotlin.jvm.functions.Function0;

public final class KoinScopeProvider implements Function0 {
    public final int caseIndex;

    public KoinScopeProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return AppModuleProviders.resultForKoinScopeProvider();
            default:
                KoinApplicationHolder koinApplicationHolder =
                        GlobalKoinContext.application;
                // A null holder means the global application was never set, so the call throws
                // IllegalStateException instead of building a scope.
                if (koinApplicationHolder != null) {
                    return new KoinScope(koinApplicationHolder, new KoinInstanceGetter());
                }
                throw new IllegalStateException("KoinApplication has not been started");
        }
    }
}
