package app.resources;

import dialog.ColorTable;

import kotlin.jvm.functions.Function0;

/**
 * Resolves a colour entry on demand from a stored table index, or from an alpha value when the
 * index is out of range.
 */
public final class ColorTableLookup implements Function0 {
    public final int index;
    public final float alpha;

    public ColorTableLookup(final int index, final float alpha) {
        this.index = index;
        this.alpha = alpha;
    }

    /**
     * Invokes the function.
     *
     * @return the returned value of the function.
     */
    @Override
    public Object invoke() {
        // Only indexes 0 to 255 read the table row's second element. For example, -1 or 256 falls
        // back to ColorTable.fromAlpha(alpha).
        return this.index >= 0 && this.index < 256
                ? ColorTable.entries[this.index][1]
                : ColorTable.fromAlpha(this.alpha);
    }
}
