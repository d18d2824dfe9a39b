package app.keyboard.content2

import raldevan.RaldeVanPreviewEntity
import java.util.Comparator

class OrderComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Sorts ascending by position. Any element that isn't a RaldeVanPreviewEntity
        // throws ClassCastException.
        return (o1 as RaldeVanPreviewEntity).position.compareTo((o2 as RaldeVanPreviewEntity).position)
    }

}
