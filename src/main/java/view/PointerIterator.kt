package view

/** Iterator over active tracked pointers in a [PointerMap]. */
class PointerIterator<P : Pointer2>(private val pointerMap: PointerMap<P>) :
  Iterator<P> {
  private var index = 0

  /**
   * Skips unused slots and leaves index on the next active one for next() to read.
   */
  override fun hasNext(): Boolean {
    while (index < pointerMap.capacity) {
      if (pointerMap.getAt(index) != null) return true
      index++
    }
    return false
  }

  override fun next(): P {
    return pointerMap.getAt(index++)!!
  }
}
