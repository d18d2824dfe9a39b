/*
 * Wraps the packed option flags without boxing and decodes the IME action from them; values that
 * match no action fall back to NONE.
 */
package app.keyboard.presentation

@JvmInline
value class ImeOptions(val state: ImeOptionFlags) {
    val imeAction: ImeAction
        get() {
            // The action occupies the 4 bits starting at bit 32
            val actionValue = state.getBits(32, 0xFL)
            // Example: 3 in those bits gives SEARCH, 0 gives UNSPECIFIED, and 8 matches no entry
            // and gives NONE.
            return ImeAction.fromValue(actionValue)
        }

    companion object {}


    @Suppress("NOTHING_TO_INLINE")
    enum class ImeAction private constructor(val value: Int) {
        UNSPECIFIED(0),

        DONE(6),
        GO(2),
        NEXT(5),
        NONE(1),
        PREVIOUS(7),
        SEARCH(3),
        SEND(4);

        inline fun toInt(): Int = value

        internal companion object {
            fun fromValue(value: Int): ImeAction {
                return entries.firstOrNull { it.value == value } ?: NONE
            }

        }
    }
}
