/*
 * Copies the four floats a, b, c and d of an e_2 into a new t_2 in the same order. Any other
 * argument type throws ClassCastException.
 */
package compose;

import kotlin.jvm.functions.Function1;

import o1.e_2;
import compose.t_2;

public final class RectConverter implements Function1 {
    public RectConverter() {
    }

    @Override
    public final Object invoke(Object rect) {
        e_2 rect_ = (e_2) rect;
        float left = rect_.a;
        float top_ = rect_.b;
        float right = rect_.c;
        float bottom = rect_.d;
        return new t_2(left, top_, right, bottom);
    }
}
