package base

import app.keyboard.text2.Key

/**
 * A computed keyboard: rows of keys laid out on a keyboard view. revision counts how often its
 * keys were computed (0 for a new keyboard).
 */
abstract class Keyboard(var revision: Int) {
    abstract val rows: Array<Array<Key>>

    /** Every key, row by row. */
    fun keys(): Iterator<Key> = rows.asSequence().flatMap { it.asSequence() }.iterator()
}
