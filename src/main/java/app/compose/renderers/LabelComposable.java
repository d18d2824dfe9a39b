/*
 * Wraps a call to ItemRenderer.renderLabel with one stored value as a function of a Composer and
 * an Integer. The flags reach the renderer the same way they do in the sibling renderer wrappers.
 */
package app.compose.renderers;

import androidx.annotation.NonNull;
import androidx.compose.runtime.Composer;

import compose.ComposeKeyGen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {
    public final ItemRenderer renderer;
    public final Object arg;
    public final int flags;

    public LabelComposable(@NonNull final ItemRenderer renderer, final Object arg, final int flags) {
        this.renderer = renderer;
        this.arg = arg;
        this.flags = flags;
    }

    @Override
    public Object invoke(final Object obj0, final Object obj1) {
        final Composer c = (Composer) obj0;
        ((Integer) obj1).intValue();
        // The stored arg is passed as it was given, and may be null. The flags are
        // updateChangedFlags(flags) with bit 1 set.
        this.renderer.renderLabel(this.arg, c, ComposeKeyGen.updateChangedFlags(this.flags) | 1);
        return Unit.INSTANCE;
    }
}
