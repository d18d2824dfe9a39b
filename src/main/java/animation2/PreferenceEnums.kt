/*
 * Stores the chosen ExtendTab in ImeOptionFlags as its ordinal and reads it back by indexing
 * ExtendTab.entries.
 */
package animation2

import app.keyboard.presentation.ImeOptionFlags
import tabs.ExtendTab

// Stores the selected ExtendTab by its ordinal.

object PreferenceEnums {

@JvmStatic
@Synchronized
fun getPreference(flags: ImeOptionFlags): ExtendTab {
    val index = flags.readInt(28, 15L)
    // A stored index outside entries throws IndexOutOfBoundsException.
    return ExtendTab.entries[index]
}

@JvmStatic
@Synchronized
fun setPreference(flags: ImeOptionFlags, value: ExtendTab) {
    flags.writeInt(
        15L,
        28,
        value.ordinal
    )
}
}
