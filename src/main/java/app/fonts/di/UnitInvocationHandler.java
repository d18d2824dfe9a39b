/*
 * Answers every call on a proxy with Kotlin's Unit, ignoring the proxy, the method and all
 * arguments.
 */
package app.fonts.di;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.Unit;

public final class UnitInvocationHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        return Unit.INSTANCE;
    }
}
