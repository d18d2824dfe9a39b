/*
 * Wraps a segment URL string in a distinct inline type.
 */
package app.stream.segment

@JvmInline
value class SegmentUrl(val value: String)
