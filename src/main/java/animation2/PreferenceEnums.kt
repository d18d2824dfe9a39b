package animation2

import app.keyboard.presentation.ImeOptionFlags
import tabs.ExtendTab

// Stores the selected ExtendTab by its ordinal.

@Synchronized
fun ImeOptionFlags.getPreference(): ExtendTab {
    val index = readInt(28, 15L)
    // Stored as an ordinal, so reordering ExtendTab entries changes which tab is restored.
    return ExtendTab.entries[index]
}

@Synchronized
fun ImeOptionFlags.setPreference(value: ExtendTab) {
    writeInt(
        15L,
        28,
        value.ordinal
    )
}
