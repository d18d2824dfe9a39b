/*
 * Composable adapter that calls ArcRenderer.drawLayer with the layer spec, color, stroke width,
 * offset, count and size captured at construction, plus the invoking Composer and the key from
 * ComposeKeyGen.key(7).
 */
package app.draw;

import app.modifier.ModifierSpec;
import app.runtime.ComposeKeyGen;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawLayerAction implements Function2 {
    public final ModifierSpec layerSpec;
    public final long colorValue;
    public final float strokeWidth;
    public final long offsetValue;
    public final int count;
    public final float sizeValue;

    public DrawLayerAction(
            ModifierSpec layerSpec,
            long colorValue,
            float strokeWidth,
            long offsetValue,
            int count,
            float sizeValue,
            int unused) {
        this.layerSpec = layerSpec;
        this.colorValue = colorValue;
        this.strokeWidth = strokeWidth;
        this.offsetValue = offsetValue;
        this.count = count;
        this.sizeValue = sizeValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments must be a Composer and a non-null Integer; other types fail at the casts.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments go by position only; colorValue and offsetValue are both longs, so swapping
        // them would still compile but draw with the wrong values.
        ArcRenderer.drawLayer(
                layerSpec,
                colorValue,
                strokeWidth,
                offsetValue,
                count,
                sizeValue,
                composer,
                ComposeKeyGen.key(7));
        return Unit.INSTANCE;
    }
}
