/*
 * Supplies the constant 1.0f, which is autoboxed to a Float on each call.
 */
package app.draw;

import kotlin.jvm.functions.Function0;

public final class UnitScaleProvider implements Function0 {
    @Override
    public final Object invoke() {
        return 1.0f;
    }
}
