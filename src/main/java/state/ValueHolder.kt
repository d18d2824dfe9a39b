package state

/** Holds one value for whoever reads it later. */
open class ValueHolder<T>(val value: T)
