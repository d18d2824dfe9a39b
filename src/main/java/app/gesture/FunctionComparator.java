/*
 * Adapts a two-argument function to a raw Comparator: compare casts the function's result to
 * Number and returns its intValue.
 */
package app.gesture;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final EntryComparatorOrFactory function;

    public FunctionComparator(EntryComparatorOrFactory function) {
        this.function = function;
    }

    @Override
    public final int compare(Object other, Object app2) {
        return ((Number) this.function.invoke(other, app2)).intValue();
    }
}
