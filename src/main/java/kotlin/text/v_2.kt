package kotlin.text

public fun String.c(): UByte {
    val uint = e()
    // e() already rejects values outside UInt. This narrows further, so "256" throws here.
    return if (uint == null || uint > UByte.MAX_VALUE) numberFormatError(this) else uint.toUByte()
}

public fun String.h(): UShort {
    val uint = e()
    return if (uint == null || uint > UShort.MAX_VALUE) numberFormatError(this) else uint.toUShort()
}

public fun String.d(): UInt =
    e() ?: numberFormatError(this)

public fun String.f(): ULong =
    g() ?: numberFormatError(this)

/**
 * Parses the string as an unsigned [UInt] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
public fun String.e(): UInt? {
    checkRadix(10)
    val length = this.length
    if (length == 0) return null

    var index = 0
    val firstChar = this[index]
    // Any char below '0' is treated as a sign. Only '+' followed by at least one more char is
    // skipped, so "-1" and "+" give null.
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        index++
    }
    val initialBarrier = 119304647u // UInt.MAX_VALUE / 36u
    var overflowBarrier = initialBarrier
    var result = 0u
    while (index < length) {
        val nextDigit = Character.digit(this[index].code, 10)
        if (nextDigit < 0) return null

        // Once result passes UInt.MAX_VALUE / 36 the barrier is raised once to UInt.MAX_VALUE /
        // 10. A result above that would overflow on the multiply, so it is rejected before
        // multiplying.
        if (result > overflowBarrier) {
            if (overflowBarrier != initialBarrier) return null
            overflowBarrier = UInt.MAX_VALUE / 10u
            if (result > overflowBarrier) return null
        }
        // After the barrier check result is at most 429496729, so the multiply cannot wrap:
        // 429496729 * 10 = 4294967290. Adding 6 to 9 then wraps, which is caught below.
        val beforeAdding = result * 10u
        result = beforeAdding + nextDigit.toUInt()
        if (result < beforeAdding) return null // Overflow
        index++
    }
    return result
}

/**
 * Parses the string as an unsigned [ULong] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
public fun String.g(): ULong? {
    checkRadix(10)
    val length = this.length
    if (length == 0) return null

    var index = 0
    val firstChar = this[index]
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        index++
    }
    val initialBarrier: ULong = 512409557603043100uL // ULong.MAX_VALUE / 36u
    var overflowBarrier: ULong = initialBarrier
    var result: ULong = 0u
    while (index < length) {
        val nextDigit = Character.digit(this[index].code, 10)
        if (nextDigit < 0) return null

        // Same barrier scheme as e(), with ULong bounds.
        if (result > overflowBarrier) {
            if (overflowBarrier != initialBarrier) return null
            overflowBarrier = ULong.MAX_VALUE / 10u
            if (result > overflowBarrier) return null
        }
        val beforeAdding = result * 10u
        result = beforeAdding + nextDigit.toULong()
        if (result < beforeAdding) return null // Overflow
        index++
    }
    return result
}

/**
 * Negative values print as their unsigned bit pattern, e.g. -1 gives "ffffffff".
 */
public fun Int.b(): String = toUInt().toString(16)

public fun Long.a(): String = toULong().toString(16)

/** The parse failure these functions throw, naming the text that could not be read. */
private fun numberFormatError(input: String): Nothing =
    throw NumberFormatException("Invalid number format: '$input'")

/** Checks that [radix] is one Character can parse in, and returns it. */
private fun checkRadix(radix: Int): Int {
    if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
        throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
    }
    return radix
}
