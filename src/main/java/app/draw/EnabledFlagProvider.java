/*
 * Supplies a constant Boolean.TRUE; reading ResourceHolder.singletonSource first starts that
 * class's static initialization if it has not run yet.
 */
package app.draw;

import app.runtime.SingletonSource;

import kotlin.jvm.functions.Function0;

public final class EnabledFlagProvider implements Function0 {
    @Override
    public final Object invoke() {
        SingletonSource singletonSource = ResourceHolder.singletonSource;
        return Boolean.TRUE;
    }
}
