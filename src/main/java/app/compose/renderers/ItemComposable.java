/*
 * Wraps a call to ItemRenderer.renderItem with two stored values as a function of a Composer and
 * an Integer. Each invoke passes the same stored values and derived flags again.
 */
package app.compose.renderers;

import androidx.annotation.NonNull;
import androidx.compose.runtime.Composer;

import compose.ComposeKeyGen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemComposable implements Function2 {
    public final ItemRenderer renderer;
    public final Object first;
    public final Object second;
    public final int flags;

    public ItemComposable(@NonNull final ItemRenderer renderer, final Object first, final Object second, final int flags) {
        this.renderer = renderer;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public Object invoke(final Object obj0, final Object obj1) {
        // The first argument must be a Composer and the second an Integer, or a ClassCastException
        // is thrown. The Integer's value is read but never used.
        final Composer c = (Composer) obj0;
        ((Integer) obj1).intValue();
        // The renderer gets the stored flags passed through updateChangedFlags, with the lowest
        // bit always set.
        this.renderer.renderItem(this.first, this.second, c, ComposeKeyGen.updateChangedFlags(this.flags) | 1);
        return Unit.INSTANCE;
    }
}
