package app.iconpack.mapper

import app.iconmodel.ObleNex

/**
 * Orders the packs of a category ascending by their order; packs of equal order keep the
 * repository's order (sortedWith is stable).
 */
class IconComparator : Comparator<ObleNex> {
    override fun compare(o1: ObleNex, o2: ObleNex): Int = o1.order.compareTo(o2.order)
}
