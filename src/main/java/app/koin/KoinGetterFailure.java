/*
 * A Function0 that always throws and points callers to getKoin() instead.
 */
package app.koin;

import kotlin.jvm.functions.Function0;

public final class KoinGetterFailure implements Function0 {
    @Override
    public final Object invoke() {
        throw new IllegalStateException("should not be used in favor of getKoin()");
    }
}
