/*
 * Wraps a call to ItemRenderer.renderAction as a two-argument function of a Composer and an
 * Integer, so the call can be run later as composable content. The constructor stores the
 * renderer, four values and a flags int, and each invoke replays them unchanged.
 */
package app.compose.renderers;

import androidx.annotation.NonNull;
import androidx.compose.runtime.Composer;

import compose.ComposeKeyGen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionComposable implements Function2 {
    public final ItemRenderer renderer;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;

    public ActionComposable(
            @NonNull final ItemRenderer renderer, final Object first, final Object second,
            final Object third, final Object fourth, final int flags
    ) {
        this.renderer = renderer;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public Object invoke(final Object obj0, final Object obj1) {
        final Composer c = (Composer) obj0;
        ((Integer) obj1).intValue();
        // Each call passes the stored flags through ComposeKeyGen.updateChangedFlags and then sets
        // the lowest bit. For example, stored flags of 0 still arrive with bit 1 on.
        this.renderer.renderAction(this.first, this.second, this.third, this.fourth, c, ComposeKeyGen.updateChangedFlags(this.flags) | 1);
        return Unit.INSTANCE;
    }
}
