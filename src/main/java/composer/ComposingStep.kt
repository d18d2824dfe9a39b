package composer

/**
 * One way of turning a typed character into editor text, given the text just before the cursor
 * (the Appender types the character as it is).
 */
interface ComposingStep {
    /** The key the step is found under. */
    val name: String

    /** How many chars before the cursor appendChar reads. */
    fun readLength(): Int

    /** The number of chars before the cursor to replace, and the text that takes their place. */
    fun appendChar(s: String, char: Char): Pair<Int, String>
}
