package view

/**
 * Fixed-capacity map of [Pointer2] instances.
 *
 * Holds at most 4 pointers. All [Pointer2] objects are pre-allocated at construction time by
 * [initializer], which receives the slot index.
 *
 * Usage pattern:
 * - [acquire] to take an unused [Pointer2] for a new pointer
 * - [findById] / iteration to look up active pointers
 * - [release] when a pointer is no longer tracked
 */
class PointerMap<P : Pointer2>(initializer: (Int) -> P) : Iterable<P> {

  val capacity = MAX_POINTERS
  /**
   * Every slot is created and reset up front, so acquire never allocates and all slots start free.
   */
  private val pointers = ArrayList<P>(capacity).also { list ->
    repeat(capacity) { list.add(initializer(it).apply { reset() }) }
  }

  /**
   * Acquires an unused [Pointer2] slot for tracking a new pointer.
   *
   * @return The acquired [Pointer2], or null if all slots are occupied.
   */
  fun acquire(trackingId: Int, slot: Int): P? {
    // Takes the lowest free slot. The slot argument is only stored and plays no part in choosing
    // it.
    val pointer = pointers.firstOrNull { it.trackingId < 0 } ?: return null
    pointer.trackingId = trackingId
    pointer.slot = slot
    return pointer
  }

  /**
   * Finds the [Pointer2] that is currently tracking [trackingId].
   *
   * @return The matching [Pointer2], or null if no match found.
   */
  fun findById(trackingId: Int): P? {
    // Free slots hold -1, so a negative id matches the first unused pointer.
    return pointers.firstOrNull { it.trackingId == trackingId }
  }

  /**
   * Resets a [Pointer2] so it can be re-acquired.
   *
   * @param trackingId The tracking ID of the pointer to release.
   */
  fun release(trackingId: Int) {
    // An unknown id is ignored, and only the first match is reset.
    pointers.firstOrNull { it.trackingId == trackingId }?.reset()
  }

  /** Returns all pointers to the unused state. */
  fun clear() {
    pointers.forEach { it.reset() }
  }

  /** Returns the [Pointer2] at the given iteration index, or null if that slot is unused. */
  fun getAt(index: Int): P? {
    val pointer = pointers.getOrNull(index) ?: return null
    // An index outside 0 until capacity also gives null.
    return if (pointer.trackingId >= 0) pointer else null
  }

  override fun iterator(): Iterator<P> = PointerIterator(this)

  companion object {
    /** Maximum simultaneous touch points. */
    const val MAX_POINTERS = 4
  }
}
