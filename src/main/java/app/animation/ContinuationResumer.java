/*
 * Drains a stack of pending scroll requests held by a ScrollState, then retries one pending
 * dispatch and refreshes a fling animation's value. invoke looks at the newest request and asks
 * its offset provider for an offset. Only when that offset is null or tryConsume accepts it does
 * invoke remove the request and resume its continuation with Unit. The loop stops at the first
 * request whose offset is rejected, which leaves that request and every older one queued.
 */
package app.animation;

import java.util.NoSuchElementException;

import collection.SegmentArray;
import core.Result;
import coroutines.CancellableContinuation;
import geometry.Offset;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContinuationResumer implements Function0 {
    public final ScrollState state;
    public final FlingAnimatable animation;
    public final VelocityOffset offset;

    public ContinuationResumer(ScrollState scrollState, FlingAnimatable flingAnimatable, VelocityOffset velocityOffset) {
        this.state = scrollState;
        this.animation = flingAnimatable;
        this.offset = velocityOffset;
    }

    @Override
    public final Object invoke() {
        ScrollState state = this.state;
        SwipeState swipeState = state.swipeState;

        // Resume pending requests from the newest one until one can't be consumed
        while (true) {
            SegmentArray elements = swipeState.elements;
            int size = elements.size;
            if (size == 0) {
                break;
            }
            if (size == 0) {
                throw new NoSuchElementException("MutableVector is empty.");
            }
            size--;
            // The request is only read here, not removed. It is removed after its offset is
            // accepted, so a rejected request stays on top for the next call.
            Offset pendingOffset = (Offset) ((ScrollState.Request) elements.items[size]).offsetProvider.invoke();
            if (pendingOffset != null && !ScrollState.tryConsume(state, pendingOffset, 0L, 0L, 3)) {
                break;
            }
            SegmentArray remaining = swipeState.elements;
            CancellableContinuation continuation = ((ScrollState.Request) remaining.removeAt(remaining.size - 1)).continuation;
            Unit unit = Unit.INSTANCE;
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(unit);
        }

        if (state.hasPendingDispatch) {
            // The flag is cleared only when a non-null offset is consumed. A null offset leaves it
            // set.
            Offset pendingOffset = (Offset) state.pendingOffset.invoke();
            if (pendingOffset != null && ScrollState.tryConsume(state, pendingOffset, 0L, 0L, 3)) {
                state.hasPendingDispatch = false;
            }
        }

        float computed = ScrollState.computeOffset(state, offset, 0L);
        animation.value = computed;

        return Unit.INSTANCE;
    }
}
