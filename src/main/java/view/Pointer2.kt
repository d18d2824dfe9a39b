package view

/**
 * Pre-allocated object representing a single tracked pointer.
 *
 * [trackingId] is the pointer ID and [slot] its slot index. Both default to -1 meaning "unused".
 *
 * Instances are allocated once in [PointerMap] and mutated in place.
 */
abstract class Pointer2 {

  /** Pointer ID. -1 means this slot is not currently tracking a pointer. */
  var trackingId = -1

  /** Slot number. -1 while unused. */
  var slot = -1

  /** Returns to the unused state. */
  open fun reset() {
    // PointerMap.acquire treats a negative trackingId as free, so reset must restore -1.
    trackingId = -1
    slot = -1
  }

  companion object
}
