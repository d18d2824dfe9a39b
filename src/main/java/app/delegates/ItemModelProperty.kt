package app.delegates

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * The item a view holder is bound to: set on every bind, read by the holder's click listener;
 * reading it before the first bind throws IllegalStateException.
 */
fun <T : Any> Delegates.itemModelProperty(): ReadWriteProperty<Any?, T> = notNull()
