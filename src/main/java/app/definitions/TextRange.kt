package app.definitions

import app.text.range.RangePacking

/**
 * A text range whose start and end are packed into one [Long].
 */
class TextRange(val packedValue: Long) {

    override fun equals(other: Any?): Boolean {
        return other is TextRange && packedValue == other.packedValue
    }

    override fun hashCode(): Int {
        return packedValue.hashCode()
    }

    override fun toString(): String {
        // Start sits in the high 32 bits and end in the low 32; 0x0000000300000007 prints
        // TextRange(3, 7).
        return "TextRange(${(packedValue shr 32).toInt()}, ${(packedValue and 0xFFFFFFFF).toInt()})"
    }

    companion object {
        /** Packed value of the empty range. */
        @JvmField
        val Zero = RangePacking.pack(0, 0)
    }
}
