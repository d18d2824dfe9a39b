/*
 * Tracks the word being composed as UTF-16 text plus a parallel list holding one key-code array
 * per code point, in text order, so row N of the layout source belongs to the Nth code point.
 * Insertions and deletions happen at cursorPosition, which counts UTF-16 chars, while list indices
 * come from counting the code points before the cursor. Code arrays are copied into arrays taken
 * from recycledArrays, and deleted or reset rows go back into that pool for reuse. capitalCount
 * follows the uppercase code points added and removed.
 */
package keyboard.composing

import app.dictionary.KeyboardLayoutSource

class ComposingWord : KeyboardLayoutSource {

    val layoutBuffer = ArrayList<IntArray>(32)
    val recycledArrays = ArrayList<IntArray>(32)
    val typedWordBuilder = StringBuilder(32)
    var isComposing = false
    var preferredWord: String? = null
    /**
     * Counts UTF-16 chars, not code points, so a supplementary character moves it by 2.
     */
    var cursorPosition = 0
    var capitalCount = 0

    fun addCodePoint(codePoint: Int, layout: IntArray) {
        // Clamps a cursor past the end so the insert and codePointCount below stay in range.
        if (cursorPosition > typedWordBuilder.length) {
            cursorPosition = typedWordBuilder.length
        }

        // Writes into the shared buffer; length is 2 for a supplementary code point, otherwise 1.
        val length = Character.toChars(codePoint, surrogateBuffer, 0)
        typedWordBuilder.insert(cursorPosition, surrogateBuffer, 0, length)

        // Move the typed code point to the front, swapping it with the base code if it is among the alternatives
        if (layout.size > 1) {
            // Example: layout [a, à, á] typed as à becomes [à, a, á]; typed as x, which is absent,
            // layout[0] is restored and the order stays. The lowercase of the base also counts as
            // a match. This edits the caller's array before it is copied.
            val baseCode = layout[0]
            if (codePoint != baseCode && codePoint != Character.toLowerCase(baseCode)) {
                val baseCodeCopy = baseCode
                layout[0] = codePoint

                var found = false
                for (i in 1 until layout.size) {
                    if (layout[i] == codePoint) {
                        layout[i] = baseCodeCopy
                        found = true
                        break
                    }
                }

                if (!found) {
                    layout[0] = baseCodeCopy
                }
            }
        }

        val adjustedLayout = obtainCodesArray(layout)
        // Taken before the cursor moves, so it is the new code point's index: with text ab, cursor
        // 1 and x typed, the text is axb and codePointCount(0, 1) is 1.
        val position = typedWordBuilder.codePointCount(0, cursorPosition)
        layoutBuffer.add(position, adjustedLayout)
        cursorPosition += length

        if (Character.isUpperCase(codePoint)) {
            capitalCount++
        }
    }

    fun deleteLastCodePoint() {
        if (cursorPosition > typedWordBuilder.length) {
            cursorPosition = typedWordBuilder.length
        }

        if (cursorPosition > 0) {
            // Removes the code point just before the cursor, which is the last one only when the
            // cursor is at the end, and returns its codes array to the pool; at cursor 0 nothing
            // changes.
            val index = typedWordBuilder.codePointCount(0, cursorPosition) - 1
            val removedLayout = layoutBuffer.removeAt(index)
            recycledArrays.add(removedLayout)

            val codePoint = Character.codePointBefore(typedWordBuilder, cursorPosition)
            val charCount = Character.charCount(codePoint)
            typedWordBuilder.delete(cursorPosition - charCount, cursorPosition)
            cursorPosition -= charCount

            if (Character.isUpperCase(codePoint)) {
                capitalCount--
            }
        }
    }

    /**
     * Takes arrays from the front of the pool; those shorter than source are dropped, not put
     * back. Example: pool [size 2, size 5] and a 3-code source drops the first and returns [c0,
     * c1, c2, -1, -1]. With no fit, a new exact-size array is pooled and the recursive call
     * returns it.
     */
    fun obtainCodesArray(source: IntArray): IntArray {
        while (recycledArrays.size > 0) {
            val recycled = recycledArrays.removeAt(0)
            if (recycled.size >= source.size) {
                System.arraycopy(source, 0, recycled, 0, source.size)
                if (recycled.size > source.size) {
                    java.util.Arrays.fill(recycled, source.size, recycled.size, -1)
                }
                return recycled
            }
        }
        recycledArrays.add(IntArray(source.size))
        return obtainCodesArray(source)
    }

    fun reset() {
        recycledArrays.addAll(layoutBuffer)
        // A pool above 1024 arrays is emptied entirely, not trimmed.
        if (recycledArrays.size > 1024) {
            recycledArrays.clear()
        }
        layoutBuffer.clear()
        isComposing = false
        preferredWord = null
        typedWordBuilder.setLength(0)
        capitalCount = 0
        cursorPosition = 0
    }

    /**
     * Inserts at the cursor, not at the end, giving each code point a one-element codes array; the
     * cursor must already lie within the text, as it is not clamped here.
     */
    fun appendTypedWord(text: String) {
        typedWordBuilder.insert(cursorPosition, text)
        var i = 0

        while (i < text.length) {
            val codePoint = Character.codePointAt(text, i)
            val layout = obtainCodesArray(intArrayOf(codePoint))
            // The text is already in place, so counting up to the advancing cursor yields each new
            // code point's index in turn.
            val position = typedWordBuilder.codePointCount(0, cursorPosition)
            layoutBuffer.add(position, layout)

            if (Character.isUpperCase(codePoint)) {
                capitalCount++
            }

            val charCount = Character.charCount(codePoint)
            i += charCount
            cursorPosition += charCount
        }
    }

    override fun getRowKeys(row: Int): IntArray = layoutBuffer[row]

    override fun getRowCount(): Int = layoutBuffer.size

    override fun getLayoutName(): String {
        return if (layoutBuffer.size == 0) {
            ""
        } else {
            typedWordBuilder.toString()
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Word: typedWord:")
        sb.append(typedWordBuilder)
        sb.append(", preferredWord:")
        sb.append(preferredWord)

        for (array in layoutBuffer) {
            sb.append("\nCodes #0: ")
            for (code in array) {
                sb.append(code)
                sb.append(",")
            }
        }

        return sb.toString()
    }

    companion object {
        /**
         * Scratch buffer shared by every instance; toChars writes at most two chars into it.
         */
        val surrogateBuffer = CharArray(4)
    }
}
