/*
 * Returns the globally started Koin instance, and throws IllegalStateException when Koin has not
 * been started, so startup must come first.
 */
package app.koin;

import kotlin.jvm.functions.Function0;

public final class KoinInstanceGetter implements Function0 {

    @Override
    public final Object invoke() {
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return koin;
    }
}
