/*
 * Holds one function that switches on kind. Kind 0 turns a drag event into a signed delta tagged
 * with its axis and dispatches it to a scroll consumer. Any other kind registers a float state
 * with its owner, sets the owner's state to true, and returns a record that pairs the owner with
 * that state.
 */
package app.animation;

import compose.FloatStateOwner;
import compose.FloatStateRecord;
import geometry.VelocityHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import runtime.MutableValueState;
import runtime.ScopeOwner;
import runtime.SnapshotValueState;

public final class TaggedStepFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedStepFunction(int kind, Object scrollConsumer, Object scrollOrientation) {
        this.kind = kind;
        this.first = scrollConsumer;
        this.second = scrollOrientation;
    }

    @Override
    public final Object invoke(Object deltaObj) {
        switch (this.kind) {
            case 0:
                ScrollConsumer scrollConsumer = (ScrollConsumer) this.first;
                ScrollOrientation scrollOrientation = (ScrollOrientation) this.second;
                DragEvents.DragDelta dragDelta = (DragEvents.DragDelta) deltaObj;
                float f = dragDelta.isReversed ? -1.0f : 1.0f;
                long value = dragDelta.delta;
                // Horizontal drags are packed with 1 and every other orientation with 2. applySign
                // then applies -1 for a reversed drag and 1 otherwise.
                long opposite = scrollOrientation.direction == Orientation.Horizontal ? VelocityHelper.pack(1, value) : VelocityHelper.pack(2, value);
                int intoModifier = 1;
                scrollConsumer.dispatch(intoModifier, VelocityHelper.applySign(opposite, f));
                return Unit.INSTANCE;
            default:
                FloatStateOwner floatStateOwner = (FloatStateOwner)this.first;
                FloatStateOwner.FloatState state = (FloatStateOwner.FloatState)this.second;
                ScopeOwner scopeOwner = (ScopeOwner)deltaObj;
                // The state is registered before the flag is set, and the returned record refers
                // to the same owner and state.
                floatStateOwner.registry.add(state);
                MutableValueState stateSlot = floatStateOwner.state;
                Boolean valueOn = Boolean.TRUE;
                ((SnapshotValueState) stateSlot).setValue(valueOn);
                FloatStateRecord record = new FloatStateRecord(floatStateOwner, state);
                return record;

        }
    }
}
