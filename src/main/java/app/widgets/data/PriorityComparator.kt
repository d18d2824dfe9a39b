/*
 * Orders elements by ascending ClockLabels priority, casting both arguments to ClockLabels, so any
 * other element type throws ClassCastException.
 */
package app.widgets.data

import app.serializers.ClockLabels

internal class PriorityComparator<T> : Comparator<T> {
    override fun compare(t1: T, t2: T): Int {
        val localType = t1 as ClockLabels;
        val localType2 = t2 as ClockLabels;
        return localType.priority.compareTo(localType2.priority);
    }
}
