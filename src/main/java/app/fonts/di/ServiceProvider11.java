/*
 * Forwards every invoke to AppModuleProviders.resultForServiceProvider11 and keeps no state of its
 * own.
 */
package app.fonts.di;

import kotlin.jvm.functions.Function0;

public final class ServiceProvider11 implements Function0 {
    @Override
    public final Object invoke() {
        return AppModuleProviders.resultForServiceProvider11();
    }
}
