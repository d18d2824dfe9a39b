/*
 * Sorted map from Long keys to values, kept as parallel arrays of which the first size slots are
 * used. indexOfKey binary-searches the keys. withEntry leaves the receiver untouched and returns a
 * new compacted map, though values can still be overwritten in place through the public array.
 */
package app.compose.renderers

class SortedLongMap(val size: Int, val keys: LongArray, val values: Array<Any?>) {
  // Returns the index of the key, or a negative value when the key is absent.
  fun indexOfKey(key: Long): Int {
    var high = size - 1
    when (high) {
      -1 -> return -1
      0 -> return if (keys[0] == key) 0 else if (keys[0] > key) -2 else -1
    }
    var low = 0

    while (low <= high) {
      val mid = low.plus(high).ushr(1)

      val lKey = keys[mid]
      val diff = lKey - key
      when {
        diff < 0 -> low = mid + 1
        diff > 0 -> high = mid - 1
        else -> return mid
      }
    }
    // Encodes the insertion point: keys [2,5,9] with key 7 end at low=2, so the result is -3.
    return -(low + 1)
  }

  fun withEntry(key: Long, value: Any?): SortedLongMap {
    // Entries with null values are dropped, so keys [3,7] with values [a,null] plus key 5 yield
    // keys [3,5].
    var nonNullValuesCount = 0
    values.forEach { if(it != null) nonNullValuesCount++ }
    val newSize = nonNullValuesCount + 1
    val newKeys = LongArray(newSize)
    val newValues = arrayOfNulls<Any>(newSize)
    if (newSize > 1) {
      var newKeysIndex = 0
      var oldKeysIndex = 0
      while (newKeysIndex < newSize && oldKeysIndex < size) {
        val oldKey = keys[oldKeysIndex]
        val oldValue = values[oldKeysIndex]
        // The first larger old key marks the insertion spot; breaking here leaves that key for the
        // copy loop below.
        if (oldKey > key) {
          newKeys[newKeysIndex] = key
          newValues[newKeysIndex] = value
          newKeysIndex++
          break
        }

        if (oldValue != null) {
          newKeys[newKeysIndex] = oldKey
          newValues[newKeysIndex] = oldValue
          newKeysIndex++
        }
        oldKeysIndex++
      }

      // No larger old key was found, so the new entry goes last.
      if (oldKeysIndex == size) {

        newKeys[nonNullValuesCount] = key
        newValues[nonNullValuesCount] = value
      } else {

        while (newKeysIndex < newSize) {
          val oldKey = keys[oldKeysIndex]
          val oldValue = values[oldKeysIndex]
          if (oldValue != null) {
            newKeys[newKeysIndex] = oldKey
            newValues[newKeysIndex] = oldValue
            newKeysIndex++
          }
          oldKeysIndex++
        }
      }
    } else {
      newKeys[0] = key
      newValues[0] = value
    }

    return SortedLongMap(newSize, newKeys, newValues)
  }
}
