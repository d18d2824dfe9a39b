package textinput

/** What follows an automatic space. */
object AutoSpace {
    /** A single punctuation character (Unicode category P). */
    val PUNCTUATION = Regex("\\p{P}")
}
