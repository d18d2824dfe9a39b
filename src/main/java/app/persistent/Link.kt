package app.persistent

import counter.Sentinel

// Neighbours of an element in insertion order; Sentinel marks either end of the chain.
internal class Link(
    internal val prev: Any? = Sentinel,
    internal val next: Any? = Sentinel,
)
