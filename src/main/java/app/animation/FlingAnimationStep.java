/*
 * Advances a fling animation by one frame and reports how far its value moved. Each call takes a
 * frame time and turns the time since the previous frame into a play time. It evaluates the spec
 * from the current value and velocity against ZERO_VECTOR, stores the new value and velocity, and
 * passes the old value minus the new one to the callback.
 */
package app.animation;

import compose.FloatVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import math.MathUtils;

public final class FlingAnimationStep implements Function1 {
    public final FlingAnimatable animatable;
    public final float startValue;
    public final Function1 callback;

    public FlingAnimationStep(FlingAnimatable flingAnimatable, float f, Function1 function1) {
        this.animatable = flingAnimatable;
        this.startValue = f;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = (Long) obj;
        FlingAnimatable animation = this.animatable;
        // Long.MIN_VALUE marks an unset start, so the first frame measures zero elapsed time.
        if (animation.startTime == Long.MIN_VALUE) {
            animation.startTime = longValue;
        }
        FloatVector oldValue = new FloatVector(animation.value);
        float f = this.startValue;
        // Without a scale the whole remaining duration is played at once
        long playTime = f == 0.0f
                ? animation.spec.getDurationNanos(new FloatVector(animation.value), FlingAnimatable.ZERO_VECTOR, animation.velocity)
                : MathUtils.scaleToDuration((longValue - animation.startTime) / f);
        // The value is computed before velocity is overwritten, so both use the previous frame's
        // velocity.
        float q = animation.spec.getValueFromTime(playTime, oldValue, FlingAnimatable.ZERO_VECTOR, animation.velocity).value;
        animation.velocity = animation.spec.getVelocityFromTime(playTime, oldValue, FlingAnimatable.ZERO_VECTOR, animation.velocity);
        // Resetting the start to this frame makes the next call measure only the new interval.
        animation.startTime = longValue;
        float delta = animation.value - q;
        animation.value = q;
        Float valueOf = delta;
        this.callback.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
