/*
 * Supplies a shared object on demand: each invoke returns the static NoOpDisposable.instance
 * field.
 */
package app.pool;

import kotlin.jvm.functions.Function0;

import source.SingletonSource;

public final class SharedInstanceProvider implements Function0 {
    @Override
    public final Object invoke() {
        SingletonSource singletonSource = CacheHolder.cache;
        return NoOpDisposable.instance;
    }
}
