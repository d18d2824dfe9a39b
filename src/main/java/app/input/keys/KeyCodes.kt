/*
 * Holds named key values as properties of a singleton, most made by passing an Android key code to
 * b_2.a, while init blocks pass the codes left unnamed to b_2.a or KeyCodeBatch.of. Kotlin runs
 * property initializers and init blocks once, in declaration order, on first access to KeyCodes,
 * so moving a declaration changes the order of these calls. The codes run in mostly rising order,
 * with each gap filled by a nearby init block.
 */
package app.input.keys

import androidx.browser.customtabs.b_2

// Key values are built from Android key codes; the bare calls build values that are not kept.
object KeyCodes {
    /**
     * Unlike the other keys, this is a plain Int constant and never goes through b_2.a.
     */
    const val KEY_UNKNOWN = 0

    init {
        // Every KeyCodeBatch.of call in this object passes exactly five codes.
        KeyCodeBatch.of(0, 1, 2, 3, 3)
    }

    /**
     * Hex 0x04 is decimal 4, so this sits between the 3 above and the 5 passed later.
     */
    val KEY_BACK = b_2.a(0x00000004)

    init {
        b_2.a(259)
    }

    val KEY_CODE_260 = b_2.a(260)

    val KEY_CODE_261 = b_2.a(261)

    init {
        KeyCodeBatch.of(262, 263, 280, 281, 282)
        b_2.a(283)
        b_2.a(5)
        b_2.a(6)
    }

    /**
     * These five hex codes are decimal 19 to 23, one after another.
     */
    val KEY_DPAD_UP = b_2.a(0x00000013)

    val KEY_DPAD_DOWN = b_2.a(0x00000014)

    val KEY_DPAD_LEFT = b_2.a(0x00000015)

    val KEY_DPAD_RIGHT = b_2.a(0x00000016)

    val KEY_DPAD_CENTER = b_2.a(0x00000017)

    init {
        KeyCodeBatch.of(268, 269, 270, 271, 24)
        KeyCodeBatch.of(25, 26, 27, 28, 7)
        KeyCodeBatch.of(8, 9, 10, 11, 12)
        KeyCodeBatch.of(13, 14, 15, 16, 81)
        KeyCodeBatch.of(69, 17, 70, 18, 29)
        KeyCodeBatch.of(30, 31, 32, 33, 34)
        KeyCodeBatch.of(35, 36, 37, 38, 39)
        KeyCodeBatch.of(40, 41, 42, 43, 44)
        KeyCodeBatch.of(45, 46, 47, 48, 49)
        KeyCodeBatch.of(50, 51, 52, 53, 54)
        KeyCodeBatch.of(55, 56, 57, 58, 59)
        b_2.a(60)
    }

    /**
     * Hex 0x3D and 0x3E are 61 and 62, which follow the 60 above and come before the 63 below.
     */
    val KEY_TAB = b_2.a(0x0000003D)

    val KEY_SPACE = b_2.a(0x0000003E)

    init {
        b_2.a(63)
        b_2.a(64)
        b_2.a(65)
    }

    /**
     * Hex 0x42 is 66, which fits between the 65 above and the 67 below.
     */
    val KEY_ENTER = b_2.a(0x00000042)

    init {
        b_2.a(67)
        b_2.a(112)
    }

    /**
     * Hex 0x6F is 111, after the 67 and 112 passed just above.
     */
    val KEY_ESCAPE = b_2.a(0x0000006F)

    init {
        KeyCodeBatch.of(113, 114, 115, 116, 117)
        KeyCodeBatch.of(118, 119, 120, 121, 122)
        KeyCodeBatch.of(123, 124, 277, 278, 279)
        KeyCodeBatch.of(68, 71, 72, 76, 73)
        KeyCodeBatch.of(74, 75, 77, 78, 79)
        b_2.a(80)
        b_2.a(82)
        b_2.a(83)
        b_2.a(84)
    }

    /**
     * Hex 0x5C and 0x5D are 92 and 93, right before the 94 that starts the next block.
     */
    val KEY_PAGE_UP = b_2.a(0x0000005C)

    val KEY_PAGE_DOWN = b_2.a(0x0000005D)

    init {
        KeyCodeBatch.of(94, 95, 96, 97, 98)
        KeyCodeBatch.of(99, 100, 101, 102, 103)
        KeyCodeBatch.of(104, 105, 106, 107, 108)
        KeyCodeBatch.of(109, 110, 188, 189, 190)
        KeyCodeBatch.of(191, 192, 193, 194, 195)
        KeyCodeBatch.of(196, 197, 198, 199, 200)
        KeyCodeBatch.of(201, 202, 203, 125, 131)
        KeyCodeBatch.of(132, 133, 134, 135, 136)
        KeyCodeBatch.of(137, 138, 139, 140, 141)
        KeyCodeBatch.of(142, 143, 144, 145, 146)
        KeyCodeBatch.of(147, 148, 149, 150, 151)
        KeyCodeBatch.of(152, 153, 154, 155, 156)
        b_2.a(157)
        b_2.a(158)
        b_2.a(159)
    }

    /**
     * Hex 0xA0 is 160, so it follows the 159 above and comes before the 161 below.
     */
    val KEY_NUMPAD_ENTER = b_2.a(0x000000A0)

    init {
        KeyCodeBatch.of(161, 162, 163, 126, 127)
        KeyCodeBatch.of(85, 86, 130, 87, 88)
        KeyCodeBatch.of(89, 90, 128, 222, 129)
        KeyCodeBatch.of(226, 272, 273, 274, 275)
        KeyCodeBatch.of(91, 164, 165, 166, 167)
        KeyCodeBatch.of(168, 169, 170, 171, 172)
        KeyCodeBatch.of(173, 174, 175, 176, 177)
        KeyCodeBatch.of(178, 179, 180, 181, 182)
        KeyCodeBatch.of(183, 184, 185, 186, 187)
        KeyCodeBatch.of(204, 205, 206, 207, 208)
        KeyCodeBatch.of(209, 210, 211, 212, 213)
        KeyCodeBatch.of(214, 215, 216, 217, 218)
        KeyCodeBatch.of(219, 220, 221, 223, 224)
        KeyCodeBatch.of(276, 225, 229, 230, 231)
        KeyCodeBatch.of(232, 233, 234, 235, 236)
        KeyCodeBatch.of(237, 238, 239, 240, 241)
        KeyCodeBatch.of(242, 243, 244, 245, 246)
        KeyCodeBatch.of(247, 248, 249, 250, 251)
        KeyCodeBatch.of(252, 253, 254, 255, 256)
        KeyCodeBatch.of(257, 258, 264, 265, 266)
        KeyCodeBatch.of(267, 284, 285, 286, 287)
        // Negative values are passed to the same batch call as ordinary codes.
        KeyCodeBatch.of(288, -1000000001, -1000000002, -1000000003, -1000000004)
        KeyCodeBatch.of(-1000000005, -1000000006, -1000000007, -1000000008, -1000000009)
        b_2.a(-1000000010)
    }

    /**
     * Compares by numeric value only, so two keys match only when their Long values are identical.
     */
    fun sameKey(key1: Long, key2: Long): Boolean {
        return key1 == key2
    }
}
