/*
 * Shared zero-entry SortedLongMap from which each ThreadLocalStore cache starts.
 */
package app.compose.renderers

val EmptyState = SortedLongMap(0, LongArray(0), emptyArray())
