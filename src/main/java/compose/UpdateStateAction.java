/*
 * Moves a state to a new start/end pair. It rebuilds the state's m_2-style object and sets the
 * refresh flag only when either value differs from the stored one.
 */
package compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import s0.w3_2;
import compose.m1_2;
import compose.n0_2;
import compose.p0_2;

public final class UpdateStateAction implements Function0 {
    public final Float startValue;

    public final p0_2.a_2 state;

    public final Float endValue;

    public final n0_2 owner;

    public UpdateStateAction(
            Float startValue,
            p0_2.a_2 state,
            Float endValue,
            n0_2 owner
    ) {
        this.startValue = startValue;
        this.state = state;
        this.endValue = endValue;
        this.owner = owner;
    }

    /**
     * Stores the new start and end values in the state and restarts its animation
     * when either of them changed.
     */
    @Override
    public final Object invoke() {
        p0_2.a_2 state = this.state;
        Float current = state.a;
        Float start = startValue;
        // Float.equals compares bit patterns, so NaN equals NaN but 0.0f and -0.0f count as
        // different. A null startValue throws NullPointerException here.
        boolean equals = start.equals(current);
        Float end = endValue;
        // When both values are unchanged, nothing is written, so repeated calls with the same pair
        // leave f, g and h untouched.
        if (!equals || !end.equals(state.b)) {
            state.a = start;
            state.b = end;
            // owner is stored in state.d and the same object is passed on as the first constructor
            // argument.
            n0_2 spec = (n0_2) (state.d = owner);
            state.f = new m1_2<>(spec, x.v1_2.a, start, end, null);
            // The flag is set on the enclosing object's b, not on the state itself.
            s0.v1_2 refreshFlag = state.this$0.b;
            ((w3_2) refreshFlag).setValue(Boolean.TRUE);
            state.g = false;
            state.h = true;
        }
        return Unit.INSTANCE;
    }


}
