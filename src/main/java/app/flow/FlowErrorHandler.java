/*
 * Runs when the actor completes. It calls the close-on-error handler first, then channel.j(cause,
 * false) on the actor's channel, then drains the channel and hands each remaining element, with
 * the cause, to onUndeliveredElement.
 */
package app.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlowErrorHandler implements Function1 {
    public final CloseOnErrorHandler onComplete;
    public final t4.s1_2 actor;
    public final r2.m0_2 onUndeliveredElement;

    public FlowErrorHandler(CloseOnErrorHandler onComplete, t4.s1_2 actor, r2.m0_2 onUndeliveredElement) {
        this.onComplete = onComplete;
        this.actor = actor;
        this.onUndeliveredElement = onUndeliveredElement;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        this.onComplete.invoke(cause);
        f50.c_2 channel = this.actor.c;
        channel.j(cause, false);
        while (true) {
            Object element = f50.l_2.a(channel.m());
            // The drain stops at the first null from f50.l_2.a(channel.m()). The same cause, which
            // may be null, goes with every element.
            if (element == null) {
                return Unit.INSTANCE;
            }
            this.onUndeliveredElement.invoke(element, cause);
        }
    }
}
