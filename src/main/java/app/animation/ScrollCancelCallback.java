/*
 * Passes one float step of an animation to a scroll consumer and cancels the job when the scroll
 * falls short. The step is flipped by the direction sign and converted to pixels and a position
 * for the consumer. The amount the consumer reports is mapped back to a float and unflipped, then
 * compared with the requested step.
 */
package app.animation;

import java.util.concurrent.CancellationException;

import coroutines.Job2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollCancelCallback implements Function1 {
    public final ScrollState state;
    public final Job2 continuation;
    public final ScrollConsumer velocityTracker;

    public ScrollCancelCallback(ScrollState state, FlingAnimatable flingAnimatable, Job2 jobImpl, ScrollConsumer scrollConsumer) {
        this.state = state;
        this.continuation = jobImpl;
        this.velocityTracker = scrollConsumer;
    }

    @Override
    public final Object invoke(Object f) {
        float floatValue = (Float) f;
        ScrollState state = this.state;
        float sign = (state.reverseDirection) ? 1.0f : -1.0f;
        float f2 = floatValue * sign;
        ScrollOrientation orientation = state.orientation;
        float f1 = orientation.toFloat(orientation.toPosition(this.velocityTracker.consume(orientation.toPosition(orientation.toPixels(f2)))));
        float sign2 = f1 * sign;
        // Cancel the animation when less was scrolled than requested
        if (Math.abs(sign2) < Math.abs(floatValue)) {
            String str = "Scroll animation cancelled because scroll was not consumed ("
                    + sign2 + " < " + floatValue + ")";
            CancellationException cancellation = new CancellationException(str);
            cancellation.initCause(null);
            this.continuation.cancel(cancellation);
        }
        return Unit.INSTANCE;
    }
}
