/*
 * Helpers over packed Long keys, where bits 0 and 1 are flags and the upper 32 bits hold a Float.
 * compareKeys orders keys by these fields.
 */
package app.compose.renderers

import kotlin.math.min
import kotlin.math.sign

fun currentThreadId(): Long {
  return Thread.currentThread().id
}

fun isFirstFlagSet(value: Long) = (value and 0x1L) != 0L

fun isSecondFlagSet(value: Long) = (value and 0x2L) != 0L

fun extractFloat(value: Long): Float {
  val intValue = (value shr 32).toInt()
  return Float.fromBits(intValue)
}

fun compareKeys(
  aIndexKey: Long,
  bIndexKey: Long
): Int {
  val firstFlag = isFirstFlagSet(aIndexKey)
  if (firstFlag != isFirstFlagSet(bIndexKey)) {
    // A key with the first flag set sorts before one without it, whatever their floats.
    return if (firstFlag) -1 else 1
  }

  val aValue = extractFloat(aIndexKey)
  val bValue = extractFloat(bIndexKey)

  // sign yields -1, 0 or 1, and a NaN difference converts to 0.
  val result = sign(aValue - bValue).toInt()

  // The second flag only decides when neither value is negative.
  val minValue = min(extractFloat(aIndexKey), extractFloat(bIndexKey))
  val secondFlag = (!(minValue < 0f) &&
      isSecondFlagSet(aIndexKey) != isSecondFlagSet(bIndexKey))
  return if (secondFlag) {
    (if (isSecondFlagSet(aIndexKey)) -1 else 1)
  } else {
    result
  }
}
